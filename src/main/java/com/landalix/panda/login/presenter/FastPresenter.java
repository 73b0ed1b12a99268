/*
 * Exchanges a one-key-login token for the user's login data over the network and passes success to
 * the FastView set through setFastView. detachView clears that view. Replies with code 200 go to
 * the view, other codes show the server message as a toast, and request errors are toasted too.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.FastView;
import com.landalix.panda.login.model.LoginModel;

import java.util.Map;

public class FastPresenter extends BasePresenter {
    private FastView fastView;

    public void setFastView(FastView fastView) {
        this.fastView = fastView;
    }

    public FastPresenter(Context context) {
        super(context);
    }

    @Override
    protected void detachView() {
        fastView = null;
    }

    public void getPhoneNum(Context context,String token) {
        // The shared parameter map gets the token, a fixed channel value and an empty verifyId
        // before the request is sent.
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        commonMap.put("mobileToken", token);
        commonMap.put("channel", "android");
        commonMap.put("verifyId", "");

        NetWorks.getInstance().getPhoneNum(context, commonMap, new MyObserver<LoginModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(LoginModel model) {
                try {
                    // Only code 200 counts as success; any other code shows the message returned
                    // in the model.
                    if (model != null && 200 == model.getCode()) {
                        fastView.onGetPhoneNum(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
