/*
 * Fetches one mall order by id for a MallOrderDetailsView and drives the view's loading calls.
 * initLoadingView calls onGetDataLoading(false) before any data arrives. A code-200
 * MallOrderCheckStandModel is handed to onMallOrderDetailsData, followed by
 * onGetDataLoading(true). A non-200 code or a network error shows a toast and calls
 * onNetLoadingFail. The view must be set before either method is used.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mine.impl.MallOrderDetailsView;

import java.util.Map;

/**
 * Loads one mall order for the virtual and the physical goods details screens.
 */
public class MallOrderDetailsPresenter extends BasePresenter {

    private MallOrderDetailsView mallOrderDetailsView;

    public MallOrderDetailsPresenter(Context context) {
        super(context);
    }

    public void setMallOrderDetailsView(MallOrderDetailsView mallOrderDetailsView) {
        this.mallOrderDetailsView = mallOrderDetailsView;
    }

    @Override
    protected void detachView() {
        mallOrderDetailsView = null;
    }

    /**
     * Touches the view directly, so call it only after setMallOrderDetailsView.
     */
    public void initLoadingView() {
        mallOrderDetailsView.onGetDataLoading(false);
    }

    public void getMallOrderDetailsInfo(final Context context, String id) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("id", id);
        NetWorks.getInstance().getLookMallOrder(context, map, new MyObserver<MallOrderCheckStandModel>() {
            @Override
            public void onNext(MallOrderCheckStandModel data) {
                try {
                    if (200 == data.getCode()) {
                        mallOrderDetailsView.onMallOrderDetailsData(data);
                        // Runs after the data is handed over, so the view already holds the order
                        // when onGetDataLoading(true) arrives.
                        mallOrderDetailsView.onGetDataLoading(true);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                        mallOrderDetailsView.onNetLoadingFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // The null check keeps a late error after detachView from throwing here, where no
                // catch surrounds the call.
                if (mallOrderDetailsView != null) {
                    mallOrderDetailsView.onNetLoadingFail();
                }
            }
        });
    }
}
