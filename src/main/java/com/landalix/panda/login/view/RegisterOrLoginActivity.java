/*
 * First step of sign-in: the user types a phone number, and the presenter checks it against the
 * server. onGetCheckPhone sends the same trimmed number to LoginPwdActivity when the answer code
 * is 402 and to RegisterActivity for any other code. The agreement text opens HtmlWebActivity with
 * a title built from the app name and the agreement URL.
 */
package com.landalix.panda.login.view;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.view.HtmlWebActivity;
import com.landalix.panda.login.impl.RegisterOrLoginView;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.presenter.RegisterOrLoginPresenter;
import com.landalix.panda.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class RegisterOrLoginActivity extends BasePresenterActivity<RegisterOrLoginPresenter> implements RegisterOrLoginView {

    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;

    @Override
    public RegisterOrLoginPresenter setPresenter() {
        return new RegisterOrLoginPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register_login;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setLeftLayout(0,R.mipmap.back_left_img);
        titleManager.setTitleTxt("登录 / 注册");
        mPresenter.setRegisterView(this);
        watchEditText(phoneEdt);
    }

    @Override
    protected void onInputEmptyChanged(boolean isFilled) {
        // The login button follows whether the phone field is filled, as watched through
        // watchEditText.
        loginBtn.setEnabled(isFilled);
    }

    @Override
    public void onGetCheckPhone(BaseModel model) {
        // Only code 402 leads to password login. Every other code, errors included, goes to
        // registration with the number in the "phone" extra.
        if (model.getCode()==402){
            Map<String,Object> map=new HashMap<>();
            map.put("phone",phoneEdt.getText().toString().trim());
            UIManager.switcher(context,map,LoginPwdActivity.class);
        }else {
            Map<String,Object> map=new HashMap<>();
            map.put("phone",phoneEdt.getText().toString().trim());
            UIManager.switcher(context,map, RegisterActivity.class);
        }

    }

    @Override
    public void onGetRegister(LoginModel model) {

    }

    @OnClick({R.id.login_btn, R.id.oil_register_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // A number is accepted when its trimmed text has exactly 11 characters. The length
                // counts characters, not digits, so any character inside the number counts toward
                // the 11.
                if (!StringUtils.isEmpty(phoneEdt.getText().toString().trim()) && phoneEdt.getText().toString().trim().length() == 11) {
                    mPresenter.checkPhone(context, phoneEdt.getText().toString().trim());
                } else {
                    ToastManager.showToast(context, "请输入正确的手机号码");

                }
                break;
            case R.id.oil_register_agreement_tv:

                Map<String, Object> map = new HashMap<>();
                map.put("title", getString(R.string.app_name) + "用户使用协议");
                map.put("htmlUrl", UrlConfig.REGISTER_AGREEMENT);
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
        }
    }
}
