/*
 * Serves the goods detail screen with two independent requests: loading a product's details by id
 * without a token, and placing an order with the token. Each forwards a model with code 200 to
 * MallDetailsView and toasts the message otherwise. setMallDetailsView must be called before
 * either request, and detachView clears the view.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.impl.MallDetailsView;
import com.landalix.panda.mall.model.MallDetailsModel;
import com.landalix.panda.mall.model.MallOrderModel;

import java.util.Map;

/**
 * 商品详情，及虚拟商品直接下单
 */
public class MallDetailsPresenter extends BasePresenter {
    private MallDetailsView mallDetailsView;

    public MallDetailsPresenter(Context context) {
        super(context);
    }

    public void setMallDetailsView(MallDetailsView mallDetailsView) {
        this.mallDetailsView = mallDetailsView;
    }

    /**
     * Sends no token, unlike getMallOrder; a null id becomes an empty string.
     */
    public void getMallDetails(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("id", id == null ? "" : id);
        NetWorks.getInstance().getMallDetails(context, params, new MyObserver<MallDetailsModel>() {
            @Override
            public void onNext(MallDetailsModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallDetailsView.onMallDetailsData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors only toast; the view is not told.
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 虚拟商品下单，无需收货地址与规格
     */
    public void getMallOrder(Context context, String goodsId, String num, String payment, String payWay) {
        // addressId and remark are sent as empty strings and mall_attr_name as the text "[]", an
        // empty JSON array. The other four arguments go in unchecked, so a null among them stays
        // null in the map.
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("goodsId", goodsId);
        params.put("num", num);
        params.put("addressId", "");
        params.put("remark", "");
        params.put("payment", payment);
        params.put("payWay", payWay);
        params.put("mall_attr_name", "[]");
        NetWorks.getInstance().getMallOrder(context, params, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        // The view receives the order model whose nested MallOrder carries the id
                        // and order number; on any other code only the message is toasted.
                        mallDetailsView.onMallOrderData(model);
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
            }
        });
    }

    /**
     * Clears the view reference; it must be set again before the presenter is reused.
     */
    @Override
    protected void detachView() {
        mallDetailsView = null;
    }
}
