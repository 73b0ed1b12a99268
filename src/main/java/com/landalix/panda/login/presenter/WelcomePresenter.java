/*
 * Fetches the welcome-screen ad and logo data and reports to a WelcomeView. On each reply it first
 * signals success or failure, then calls welcomeLogo with the same model.
 */
package com.landalix.panda.login.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.impl.WelcomeView;
import com.landalix.panda.login.model.WelcomeModel;

import java.util.Map;

public class WelcomePresenter extends BasePresenter {

    private WelcomeView welcomeView;

    public WelcomePresenter(Context context) {
        super(context);
    }

    public void setWelcomeView(WelcomeView welcomeView) {
        this.welcomeView = welcomeView;
    }

    public void getWelcomeOpenImg(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getWelcomeOpenImg(context, map, new MyObserver<WelcomeModel>() {
            @Override
            public void onNext(WelcomeModel welcomeModel) {
                try {
                    // The null check comes first so getJysqAd is never called on a null model; for
                    // example, code 200 with no ad still goes to onFailData.
                    if (welcomeModel != null && welcomeModel.getJysqAd() != null && welcomeModel.getCode() == 200) {
                        welcomeView.onSuccessData(welcomeModel);
                    } else {
                        welcomeView.onFailData();
                    }
                    // Runs after either branch, even when welcomeModel is null, so welcomeLogo has
                    // to accept null.
                    welcomeView.welcomeLogo(welcomeModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request errors are ignored, so in that case the view receives neither onFailData nor
            // welcomeLogo.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    protected void detachView() {
        welcomeView = null;
    }
}
