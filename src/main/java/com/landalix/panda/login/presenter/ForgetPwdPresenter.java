/*
 * Drives the forgot-password flow: sending an SMS code, checking the code the user typed, and
 * setting a new login password. Each request adds its own fields to UrlConfig's common map and
 * runs through NetWorks with a MyObserver. Code 200 counts as success, and any other code shows
 * the server message as a toast. Nothing here orders the three calls, so the screen has to
 * sequence them itself.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;
import android.widget.Button;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.ForgetPwdView;
import com.landalix.panda.widget.CountDownButton;

import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter {

    /**
     * Null until setForgetPwdView runs and again after detachView; callbacks read it when the
     * response arrives, not when the request starts.
     */
    private ForgetPwdView forgetPwdView;

    public void setForgetPwdView(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    @Override
    protected void detachView() {
        this.forgetPwdView = null;
    }

    //发送短信验证码
    public void sendCode(final Context context, String phoneNum, String type, final Button getCodeBtn) {
        // sendCode never calls the view: on code 200 it starts a countdown on the passed button,
        // and otherwise it only shows a toast, leaving the button untouched.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phoneNum);
        map.put("type", type);
        NetWorks.getInstance().getRegisterCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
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

    //设置新登录密碼
    public void getSetLoginPwd(final Context context, String phone, String password) {
        // Sends the phone with the new password; only a code-200 reply reaches onGetForgetPwd.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("password", password);
        NetWorks.getInstance().getSetLoginPwd(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    if (200 == baseModel.getCode()) {
                        forgetPwdView.onGetForgetPwd(baseModel);
                    } else {
                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                } catch (Exception e) {
                    // If detachView cleared forgetPwdView before the reply, the call above throws
                    // NullPointerException, which ends up here and is only printed.
                    e.printStackTrace();
                }
            }

            // Request failures arrive here instead of onNext and never reach the view.
            @Override
            public void onError(Throwable e) {
                //弹出提示
                ToastManager.showToast(context, e);
            }
        });
    }

    //校验验证码
    public void checkPhoneCode(final Context context, String phone, String userCode) {
        // Any non-200 reply only shows the server message; onGetCheckCode is not called in that
        // case.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("userCode", userCode);
        NetWorks.getInstance().checkPhoneCode(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    if (200 == baseModel.getCode()) {
                        forgetPwdView.onGetCheckCode(baseModel);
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
