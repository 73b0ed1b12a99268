/*
 * Completes sign-up for the phone number received in the extra "phone". A verification code of
 * type "1" is requested as soon as the screen opens and again from the get-code button. The login
 * button checks that the code and password are filled, then asks the presenter to verify the code.
 * onGetCheckCode answers by checking the password length and calling goRegister, and onGetRegister
 * stores the session and opens MainActivity.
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
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.SpUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.login.impl.RegisterView;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.presenter.RegisterPresenter;
import com.landalix.panda.widget.ClearEditText;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_edt)
    ClearEditText codeEdt;
    @BindView(R.id.pwd_edt)
    ClearEditText pwdEdt;
    @BindView(R.id.pwd_check_box)
    CheckBox pwdCheckBox;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.get_code_btn)
    Button getCodeBtn;

    private String phone = "";

    @Override
    public RegisterPresenter setPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRegisterView(this);
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
        phoneTv.setText(phone);
        pwdCheckBox.setOnCheckedChangeListener(this);
        watchEditText(codeEdt);
        watchEditText(pwdEdt);
        mPresenter.sendCode(context, phone, "1", getCodeBtn);
    }

    @Override
    protected void onInputEmptyChanged(boolean isFilled) {
        loginBtn.setEnabled(isFilled);
    }

    @OnClick({R.id.login_btn, R.id.get_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Empty fields are reported before any request is made. The code is trimmed for
                // the check, while the password is kept untrimmed.
                if (StringUtils.isEmpty(codeEdt.getText().toString())) {
                    ToastManager.showToast(context, "请输入短信验证码");
                } else if (StringUtils.isEmpty(pwdEdt.getText().toString())) {
                    ToastManager.showToast(context, "请设置密码");
                } else {
                    mPresenter.checkPhoneCode(context, phone, codeEdt.getText().toString().trim());
                }

                break;
            case R.id.get_code_btn:
                mPresenter.sendCode(context, phone, "1", getCodeBtn);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text. After either switch the cursor is moved to the
        // end, so typing continues after the last character.
        if (isChecked) {
            pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdEdt.setSelection(pwdEdt.getText().length());//光标移到末尾

    }

    @Override
    public void onGetRegister(LoginModel model) {
        // Codes 401 and 403 are treated as a rejected password; every other code is handled as a
        // successful registration.
        if (model.getCode() == 401 || 403 == model.getCode()) {
            ToastManager.showToast(context, "密码必须在8-16位之间或其他错误");
        } else {
            // The returned token is stored, and the phone is saved under "account".
            BaseApplication.getInstance().setToken(model.getToken());
            SpUtils.put(context, "account", model.getPhone());
            // finish removes this screen once MainActivity has been started, so back does not
            // return to it.
            UIManager.switcher(context, MainActivity.class);
            finish();
        }
    }

    @Override
    public void onGetCheckCode(BaseModel model) {
        String pwd = pwdEdt.getText().toString();
        if (8 <= pwd.length() && pwd.length() <= 16) {
            mPresenter.goRegister(context, phone, pwd, "");
        } else if (8 > pwd.length()) {
            ToastManager.showToast(context, "密码过于简单，应大于8位，包含字母与数字");
        } else {
            ToastManager.showToast(context, "密码过于复杂，应小于16位，包含字母与数字");
        }

    }
}
