/*
 * Loads the coupons that may pay for a package recharge and hands them to a CouponsSelectView. The
 * request sends the amount, package id and months with the token on top of UrlConfig's common
 * parameters. Code 200 reaches onGetCouponsData, any other code shows the server's message, and a
 * network error shows a toast. It shares CouponsListModel with the full coupon list.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.CouponsSelectView;
import com.landalix.panda.mine.model.CouponsListModel;

import java.util.Map;

/**
 * Loads the coupons of a package recharge: the amount, the package and its months decide which
 * of them can be used.
 */
public class CouponsSelectPresenter extends BasePresenter {

    private CouponsSelectView couponsSelectView;

    public CouponsSelectPresenter(Context context) {
        super(context);
    }

    public void setCouponsSelectView(CouponsSelectView view) {
        this.couponsSelectView = view;
    }

    @Override
    protected void detachView() {
        couponsSelectView = null;
    }

    public void getCouponsData(final Context context, String money, String goodsId, String months) {//可用优惠券
        Map<String, String> map = UrlConfig.getCommonMap();
        // redType is always "0" for this request, and the caller cannot change it.
        map.put("redType", "0");
        // The money string goes out as minAmount without parsing, so "100" stays "100"; the caller
        // formats it.
        map.put("minAmount", money);
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("months", months);
        NetWorks.getInstance().getUseCoupons(context, map, new MyObserver<CouponsListModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(CouponsListModel data) {
                try {
                    if (200 == data.getCode()) {
                        couponsSelectView.onGetCouponsData(data);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    // A view cleared by detachView makes the view call above throw; the exception
                    // is printed here and the answer dropped.
                    e.printStackTrace();
                }
            }
        });
    }
}
