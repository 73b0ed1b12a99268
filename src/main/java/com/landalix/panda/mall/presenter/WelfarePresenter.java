/*
 * Fills the welfare screen from two independent requests, recommended goods and an activity list,
 * each delivering its model to WelfareView on code 200 and toasting otherwise. Only the goods
 * request reports loading done with onGetDataLoading(true), while both call onNetLoadingFail on a
 * network error, so the view can get that failure twice. initLoadingView sends
 * onGetDataLoading(false).
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.impl.WelfareView;

import java.util.Map;

/**
 * 福利：商品推荐与精彩活动
 */
public class WelfarePresenter extends BasePresenter {
    /**
     * Set with setWelfareView before any request and cleared by detachView.
     */
    private WelfareView welfareView;

    public WelfarePresenter(Context context) {
        super(context);
    }

    public void setWelfareView(WelfareView welfareView) {
        this.welfareView = welfareView;
    }

    /**
     * Reuses the home mall list endpoint that MallPresenter.getMallListData calls when given no
     * category.
     */
    public void getHomeMallList(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeMallList(context, params, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        welfareView.onGetHomeMallData(model);
                        // Loading is marked done only after the goods arrive, not after the
                        // activities, so the loading state follows this request alone.
                        welfareView.onGetDataLoading(true);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                welfareView.onNetLoadingFail();
            }
        });
    }

    /**
     * Reads the activity list from the getFindList endpoint into ActivitiesCenterModel; success
     * does not change the loading state.
     */
    public void getActListData(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getFindList(context, params, new MyObserver<ActivitiesCenterModel>() {
            @Override
            public void onNext(ActivitiesCenterModel model) {
                try {
                    if (200 == model.getCode()) {
                        welfareView.onGetActivitiesData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                welfareView.onNetLoadingFail();
            }
        });
    }

    /**
     * Must run while a view is set, since the field is used without a null check.
     */
    public void initLoadingView() {
        welfareView.onGetDataLoading(false);
    }

    @Override
    protected void detachView() {
        welfareView = null;
    }
}
