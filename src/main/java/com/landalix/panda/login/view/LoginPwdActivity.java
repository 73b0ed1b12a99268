/*
 * Signs in with a password for a phone number passed in the launching intent. The typed password
 * is trimmed and sent through the presenter's goLogin. onGetLoginData stores the returned token
 * and phone on the application object, opens MainActivity and closes this screen. The title's
 * right action leads to ForgetPwdActivity with the same phone, and the checkbox toggles whether
 * the password is shown.
 */
package com.landalix.panda.login.view;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.TitleManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.AppUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.login.impl.LoginView;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.presenter.LoginPresenter;
import com.landalix.panda.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginPwdActivity extends BasePresenterActivity<LoginPresenter> implements LoginView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.phone_tv)
    TextView phoneTv;

    /**
     * Keeps its empty default only when there is no intent; a missing "phone" extra leaves it
     * null.
     */
    private String phone = "";
    @BindView(R.id.login_btn)
    Button loginBtn;

    @Override
    public LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setLoginView(this);
        //设置左布局
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        //接收intent
        Intent intent = getIntent();
        if (null != intent) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        //顶部右边
        titleManager.setRightLayout("找回密码", 0, new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                UIManager.switcher(context, map, ForgetPwdActivity.class);
            }
        });
        watchEditText(pwdEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean enabled) {
        // Mirrors the input flag from the base class, and nothing else here changes the button's
        // state.
        loginBtn.setEnabled(enabled);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Because of the trim, a password made only of spaces is rejected, and leading or
                // trailing spaces are never sent.
                if (StringUtils.isEmpty(pwdEdt.getText().toString().trim())){
                    ToastManager.showToast(context,"请正确输入登录密码");
                    return;
                }
                mPresenter.goLogin(context, phone, pwdEdt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onGetLoginData(LoginModel model) {
        AppUtils.hideSoftKeyboard(context);
        // The stored account is the phone returned in the reply, not the phone shown on this
        // screen.
        BaseApplication.getInstance().setToken(model.getToken());
        BaseApplication.getInstance().setAccount(model.getPhone());
        UIManager.switcher(context, MainActivity.class);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //改变显示和隐藏密码的状态
        if (isChecked) {
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret after the last character again once the display mode has switched.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }
}
