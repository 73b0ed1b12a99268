/*
 * Drives the mall checkout screen: each request method builds the common parameter map, adds the
 * current login token and, except for getIntegralUsage, an order id, then calls one NetWorks
 * endpoint. Results arrive asynchronously through MyObserver callbacks; on code 200 the parsed
 * model goes to MallCheckStandView, otherwise the server message is toasted. setMallCheckStandView
 * must run before any request. Only getMallOrderInfo reports loading state and network failure to
 * the view; the payment and points calls only toast on error.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.mall.impl.MallCheckStandView;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.model.MineIntegralModel;

import java.util.Map;

/**
 * 商城收银台：订单信息，各支付方式下单，积分兑换后刷新积分
 */
public class MallCheckStandPresenter extends BasePresenter {
    /**
     * Set by setMallCheckStandView and cleared to null by detachView; every callback and
     * initLoadingView use it directly.
     */
    private MallCheckStandView mallCheckStandView;

    public MallCheckStandPresenter(Context context) {
        super(context);
    }

    public void setMallCheckStandView(MallCheckStandView mallCheckStandView) {
        this.mallCheckStandView = mallCheckStandView;
    }

    /**
     * Loads the order shown at checkout. A null id is sent as an empty string so the key is always
     * present; on code 200 the view gets the data first and then onGetDataLoading(true), in that
     * order.
     */
    public void getMallOrderInfo(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("id", id == null ? "" : id);
        NetWorks.getInstance().getLookMallOrder(context, params, new MyObserver<MallOrderCheckStandModel>() {
            @Override
            public void onNext(MallOrderCheckStandModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onMallOrderData(model);
                        mallCheckStandView.onGetDataLoading(true);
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
                // Besides the toast, only this request in the class reports a network failure to
                // the view.
                mallCheckStandView.onNetLoadingFail();
            }
        });
    }

    /**
     * Requests payment data for the order from the getPayMallOrder endpoint and passes it to
     * onPayMallOrderData on code 200. Unlike getMallOrderInfo, the id has no null guard, so a null
     * id goes into the map as is.
     */
    public void getPayMallOrder(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("id", id);
        NetWorks.getInstance().getPayMallOrder(context, params, new MyObserver<LianLianPayModel>() {
            @Override
            public void onNext(LianLianPayModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onPayMallOrderData(model);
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
     * Requests an Alipay order for the id; on code 200 the view receives the ZFBPayModel through
     * onPayMallOrderZFBData.
     */
    public void getRechargeZFBPay(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("id", id);
        NetWorks.getInstance().getRechargeZFBPay(context, params, new MyObserver<ZFBPayModel>() {
            @Override
            public void onNext(ZFBPayModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onPayMallOrderZFBData(model);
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
     * Same flow as getRechargeZFBPay but against the WeChat endpoint, delivering WXPayModel to
     * onPayMallOrderWXData.
     */
    public void getRechargeWxPay(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("id", id);
        NetWorks.getInstance().getRechargeWXPay(context, params, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onPayMallOrderWXData(model);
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
     * Pays the order with points; the response reuses WXPayModel and goes to onPayPoint. The
     * points balance is not refreshed here, since getIntegralUsage makes that request on its own.
     */
    public void getPointPay(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("id", id);
        NetWorks.getInstance().getPointPay(context, params, new MyObserver<WXPayModel>() {
            @Override
            public void onNext(WXPayModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onPayPoint(model);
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
     * Sends only the common map and token, with no order id, and passes MineIntegralModel to
     * onIntegral on code 200.
     */
    public void getIntegralUsage(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getIntegralUsage(context, params, new MyObserver<MineIntegralModel>() {
            @Override
            public void onNext(MineIntegralModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallCheckStandView.onIntegral(model);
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
     * Sends onGetDataLoading(false) to the view, while getMallOrderInfo sends true once order data
     * arrives; a view must be attached, as the field is used without a null check.
     */
    public void initLoadingView() {
        mallCheckStandView.onGetDataLoading(false);
    }

    /**
     * Clears the view reference, so it must be set again before the presenter is reused.
     */
    @Override
    protected void detachView() {
        mallCheckStandView = null;
    }
}
