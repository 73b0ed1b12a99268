package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.AppSettingView;
import com.landalix.panda.mine.model.AppSettingModel;

import java.util.Map;

/**
 * Fetches the newest app version for an AppSettingView and passes a code-200 AppSettingModel to
 * onGetAppVersion. Unlike the other presenters here, it sends no token and uses the context kept
 * by BasePresenter rather than one passed in.
 */
public class AppSettingPresenter extends BasePresenter {

    public AppSettingPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Set through setAppSettingView before getAppVersion is called; null after detachView.
     */
    private AppSettingView appSettingView;

    public void setAppSettingView(AppSettingView appSettingView) {
        this.appSettingView = appSettingView;
    }

    /**
     * Asks for the newest app version. The check runs quietly: a failed request or a code other
     * than 200 shows nothing.
     */
    public void getAppVersion() {
        // Only the common parameters are sent; no token is added.
        final Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getAppVersion(mContext, map, new MyObserver<AppSettingModel>() {
            @Override
            public void onNext(AppSettingModel appSettingModel) {
                try {
                    if (200 == appSettingModel.getCode()) {
                        appSettingView.onGetAppVersion(appSettingModel);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void detachView() {
        appSettingView = null;
    }
}
