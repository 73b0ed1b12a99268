/*
 * Drives phone registration: sending an SMS code, checking it, and submitting the account. Each
 * request builds on UrlConfig's common map and runs through NetWorks with a MyObserver. Code 200
 * counts as success, any other code shows the server message as a toast, and request errors show
 * the throwable as a toast. Code checks and registration report back through the RegisterView set
 * by setRegisterView, while sendCode reports only by starting a countdown on the button.
 * detachView clears the view, and a reply arriving afterwards throws inside onNext, where it is
 * caught and printed.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;
import android.widget.Button;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.RegisterView;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.widget.CountDownButton;

import java.util.Map;

public class RegisterPresenter extends BasePresenter {

    private RegisterView registerView;

    public RegisterPresenter(Context context) {
        super(context);
    }

    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    protected void detachView() {
        this.registerView = null;
    }

    //发送短信验证码
    public void sendCode(final Context context, String phoneNum, String type, final Button getCodeBtn) {
        // Same request as the forgot-password sendCode; the caller's type value is sent to the
        // server unchanged.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phoneNum);
        map.put("type", type);
        NetWorks.getInstance().getRegisterCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    // The countdown starts only after the server answers 200, so a rejected send
                    // does not start it.
                    if (200 == baseModel.getCode()) {
                        //验证通过，开始倒计时
                        new CountDownButton(60000, 1000, context, getCodeBtn, 1).start();
                    } else {
                        //弹出提示
                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                //弹出提示
                ToastManager.showToast(context, e);
            }
        });
    }

    //注册
    public void goRegister(final Context context, String phoneNum, String password, String inviterId) {
        // Sends phone, password, inviterId and a channel value. The channel is read from the
        // BaseApplication singleton's channelName field when the request is built.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phoneNum);
        map.put("password", password);
        map.put("inviterId", inviterId);
        map.put("channel", BaseApplication.getInstance().channelName);
        NetWorks.getInstance().getRegister(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel loginModel) {
                try {
                    // The registration reply is the same LoginModel type a login returns and is
                    // handed to the view as-is.
                    if (200 == loginModel.getCode()) {
                        registerView.onGetRegister(loginModel);
                    } else {
                        ToastManager.showToast(context, loginModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                //弹出提示
                ToastManager.showToast(context, e);
            }
        });
    }

    //校验验证码
    public void checkPhoneCode(final Context context, String phone, String userCode) {
        // Only code 200 reaches onGetCheckCode; any other code becomes a toast.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("userCode", userCode);
        NetWorks.getInstance().checkPhoneCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    if (200 == baseModel.getCode()) {
                        registerView.onGetCheckCode(baseModel);
                    } else {
                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                //弹出提示
                ToastManager.showToast(context, e);
            }
        });
    }
}
