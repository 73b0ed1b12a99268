/*
 * Sends a phone-and-password login request and hands the LoginModel to the attached LoginView when
 * its code is 200. Other codes and request errors become toasts.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.LoginView;
import com.landalix.panda.login.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BasePresenter {

    private LoginView loginView;

    public LoginPresenter(Context context) {
        super(context);
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    protected void detachView() {
        this.loginView = null;
    }

    //登录
    public void goLogin(final Context context, String phone, String password) {
        // Phone and password are added on top of the shared parameters from UrlConfig's common
        // map.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("password", password);
        NetWorks.getInstance().goLogin(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel loginModel) {
                try {
                    if (200 == loginModel.getCode()) {
                        // If detachView has already cleared loginView, this throws
                        // NullPointerException, which the catch below prints and drops.
                        loginView.onGetLoginData(loginModel);
                    } else {
                        ToastManager.showToast(context, loginModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view gets no callback for a failed request, only this toast.
                ToastManager.showToast(context, e);
            }
        });
    }
}
