/*
 * Sends the check stand's requests for one recharge order and routes each answer to the
 * OrderDetailsView set by setOrderDetailsView. Every request sends the map from getOrderMap and
 * treats code 200 as success; any other code shows the reply's message as a toast. getOrderDetails
 * also drives the loading view, showing the content on success and the retry state on failure. The
 * three pay calls only hand their model on. The view must be set before any reply arrives, and
 * detachView drops it.
 */
package com.landalix.panda.home.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.impl.OrderDetailsView;
import com.landalix.panda.mine.model.OrderDetailsModel;

import java.util.Map;

/**
 * Loads an unpaid oil recharge order and asks for its payment by LianLian quick pay, Alipay or
 * WeChat.
 */
public class RechargeCheckStandPresenter extends BasePresenter {

    /**
     * Null until setOrderDetailsView runs and again after detachView. Every callback that uses it
     * sits inside a try block, so a reply after detach ends in a caught exception instead of a
     * crash.
     */
    private OrderDetailsView orderDetailsView;

    public RechargeCheckStandPresenter(Context context) {
        super(context);
    }

    public void setOrderDetailsView(OrderDetailsView view) {
        this.orderDetailsView = view;
    }

    @Override
    protected void detachView() {
        orderDetailsView = null;
    }

    /**
     * Starts from UrlConfig.getCommonMap and adds the token and the order number; all four
     * requests use this map.
     */
    private Map<String, String> getOrderMap(String orderNo) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("orderNo", orderNo);
        return map;
    }

    public void getOrderDetails(final Context context, String orderNo) {//订单信息
        NetWorks.getInstance().getOrderDetails(context, getOrderMap(orderNo), new MyObserver<OrderDetailsModel>() {

            @Override
            public void onError(Throwable e) {
                // A network error always shows a toast; the view call is wrapped so that a
                // detached view cannot throw from here.
                ToastManager.showToast(context, e);
                try {
                    orderDetailsView.onNetLoadingFail();
                } catch (Exception e1) {
                }
            }

            @Override
            public void onNext(OrderDetailsModel data) {
                try {
                    // Only code 200 counts as success.
                    if (200 == data.getCode()) {
                        orderDetailsView.onGetOrderDetailsData(data);
                        // The data is bound before the loading view switches to the content, so
                        // the content appears already filled.
                        orderDetailsView.onGetDataLoading(true);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                        // A non-200 reply also shows the retry state, which lets the user reload
                        // the same order.
                        orderDetailsView.onNetLoadingFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRechargePay(final Context context, String orderNo) {//连连快捷支付
        NetWorks.getInstance().getRechargePay(context, getOrderMap(orderNo), new MyObserver<LianLianPayModel>() {

            @Override
            public void onError(Throwable e) {
                // A pay request error only shows a toast; the check stand stays as it is, so the
                // user can tap pay again.
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(LianLianPayModel data) {
                try {
                    if (200 == data.getCode()) {
                        // The view starts the LianLian pay flow with this reply.
                        orderDetailsView.onGetRechargePay(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRechargeZFBPay(final Context context, String orderNo) {//支付宝支付
        NetWorks.getInstance().getRechargeOilZFBPay(context, getOrderMap(orderNo), new MyObserver<ZFBPayModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(ZFBPayModel data) {
                try {
                    if (200 == data.getCode()) {
                        // The view starts the Alipay flow with this reply.
                        orderDetailsView.onGetRechargeZFBPay(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRechargeWXPay(final Context context, String orderNo) {//微信支付
        NetWorks.getInstance().getRechargeOilWXPay(context, getOrderMap(orderNo), new MyObserver<WXPayModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(WXPayModel data) {
                try {
                    if (200 == data.getCode()) {
                        // The WeChat reply goes to the view's onPayMallOrderWXData.
                        orderDetailsView.onPayMallOrderWXData(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initLoadingView() {
        // Tells the view to hide the content and show the loading state; the check stand calls
        // this before its first order request.
        orderDetailsView.onGetDataLoading(false);
    }
}
