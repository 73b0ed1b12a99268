/*
 * Checks a phone number with the server and forwards the reply to a RegisterOrLoginView. Codes 200
 * and 402 both reach onGetCheckPhone with the full BaseModel, so the view must branch on getCode()
 * itself. Other codes and request errors only produce a toast.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.RegisterOrLoginView;

import java.util.Map;

public class RegisterOrLoginPresenter extends BasePresenter {

    private RegisterOrLoginView registerView;

    public RegisterOrLoginPresenter(Context context) {
        super(context);
    }

    public void setRegisterView(RegisterOrLoginView registerView) {
        this.registerView = registerView;
    }

    @Override
    protected void detachView() {
        this.registerView = null;
    }

    public void checkPhone(final Context context, String phone) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        NetWorks.getInstance().checkPhone(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    // Example: a 402 reply is passed on exactly like a 200 one, while a 500 shows
                    // getMsg() as a toast instead.
                    if (200 == baseModel.getCode()) {
                        registerView.onGetCheckPhone(baseModel);
                    } else if (402 == baseModel.getCode()) {
                        registerView.onGetCheckPhone(baseModel);
                    } else {
                        ToastManager.showToast(context, baseModel.getMsg());
                    }
                } catch (Exception e) {
                    // Also catches the NullPointerException from registerView when detachView ran
                    // before the reply arrived.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

}
