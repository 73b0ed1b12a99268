/*
 * Loads the user's coupons for a CouponsListView. The login token joins UrlConfig's common
 * parameters and NetWorks asks for all coupons. A code-200 CouponsListModel goes to
 * onGetCouponsData, while other codes show the server's message. Network errors appear as a toast
 * only. The view must be set before the request and is cleared by detachView.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.CouponsListView;
import com.landalix.panda.mine.model.CouponsListModel;

import java.util.Map;

/**
 * Loads every coupon of the user, whatever its status.
 */
public class CouponsListPresenter extends BasePresenter {

    private CouponsListView couponsListView;

    public CouponsListPresenter(Context context) {
        super(context);
    }

    public void setCouponsListView(CouponsListView couponsListView) {
        this.couponsListView = couponsListView;
    }

    @Override
    protected void detachView() {
        couponsListView = null;
    }

    public void getCouponsListData(final Context context) {
        // The map need not be final, unlike in the other presenters, because the callback never
        // reads it.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getAllCouponsList(context, map, new MyObserver<CouponsListModel>() {
            @Override
            public void onNext(CouponsListModel data) {
                try {
                    if (200 == data.getCode()) {
                        couponsListView.onGetCouponsData(data);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    // Errors in the callback, including a null view after detachView, are printed
                    // and swallowed.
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
