/*
 * Drives the password reset screen for a phone number taken from the launching intent. Opening the
 * screen already requests an SMS code, and the get-code button requests another. Submitting checks
 * that both fields are filled, then sends the code for verification through the presenter.
 * onGetCheckCode asks the presenter to set the typed password, and onGetForgetPwd, on a 200 reply,
 * returns to the password login screen with the same phone and closes this one. The checkbox
 * toggles whether the password is shown in clear.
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
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.login.impl.ForgetPwdView;
import com.landalix.panda.login.presenter.ForgetPwdPresenter;
import com.landalix.panda.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BasePresenterActivity<ForgetPwdPresenter> implements ForgetPwdView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_edt)
    ClearEditText codeEdt;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Phone number used throughout the flow. It keeps its empty default only when there is no
     * intent, because getStringExtra yields null for a missing extra.
     */
    private String phone = "";

    @Override
    public ForgetPwdPresenter setPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setForgetPwdView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        //接收intent
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        //添加editText监听事件,并确定控制按钮enable状态
        watchEditText(codeEdt);
        watchEditText(pwdEdt);

        // The code is requested once as soon as the screen is built, before any tap. A press on
        // the get-code button repeats the same call with the same arguments.
        mPresenter.sendCode(context, phone, "2", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean enabled) {
        // The login button follows the flag handed in by the base class's input watching, and no
        // other line here changes its enabled state.
        loginBtn.setEnabled(enabled);
    }

    @Override
    public void onGetForgetPwd(BaseModel model) {
        // Any code other than 200 leaves the user on this screen, with no message shown from here.
        if (model.getCode() == 200) {
            ToastManager.showToast(context, "设置新密码成功，请重新登录");
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            // The phone is passed under the same "phone" key that LoginPwdActivity reads from its
            // intent.
            UIManager.switcher(context, map, LoginPwdActivity.class);
            finish();
        }
    }

    /**
     * 验证码校验通过后设置新密码
     *
     * @param model 返回的Model
     */
    @Override
    public void onGetCheckCode(BaseModel model) {
        // The model's content is not inspected here. The password is sent exactly as typed,
        // without trimming.
        mPresenter.getSetLoginPwd(context, phone, pwdEdt.getText().toString());
    }

    @OnClick({R.id.get_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.get_code_btn:
                mPresenter.sendCode(context, phone, "2", getCodeBtn);
                break;
            //忘记密码
            case R.id.login_btn:
                //判断是否输入验证码
                if (StringUtils.isEmpty(codeEdt.getText().toString())) {
                    ToastManager.showToast(context, "请输入短信验证码");
                    return;
                }
                //判断是否输入新密码
                if (StringUtils.isEmpty(pwdEdt.getText().toString())) {
                    ToastManager.showToast(context, "请设置新密码");
                    return;
                }
                mPresenter.checkPhoneCode(context, phone, codeEdt.getText().toString());
                break;
        }
    }

    /**
     * 点击显示密码
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the caret after the last character so typing continues at the end once the display
        // mode changes.
        pwdEdt.setSelection(pwdEdt.getText().length());
    }
}
