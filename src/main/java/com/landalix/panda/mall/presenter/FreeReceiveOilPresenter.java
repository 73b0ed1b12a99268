/*
 * Sends free-oil, address and order requests through NetWorks and hands successful replies to a
 * FreeReceiveOilView. Every request starts from UrlConfig.getCommonMap(), adds the application
 * token plus its own fields, and subscribes a MyObserver. That observer's onNext forwards the
 * model only when its code is 200 and otherwise toasts the server message, while onError toasts
 * the throwable. The view must be set through setFreeReceiveOilView before replies arrive.
 * detachView clears it, and a reply that arrives afterwards raises NullPointerException inside the
 * try block, where it is only printed.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.impl.FreeReceiveOilView;
import com.landalix.panda.mall.model.FreeReceiveOilModel;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;

import java.util.Map;

public class FreeReceiveOilPresenter extends BasePresenter {
    /**
     * Null until setFreeReceiveOilView runs and again after detachView; every success path
     * dereferences it.
     */
    private FreeReceiveOilView freeReceiveOilView;

    public void setFreeReceiveOilView(FreeReceiveOilView freeReceiveOilView) {
        this.freeReceiveOilView = freeReceiveOilView;
    }

    public FreeReceiveOilPresenter(Context context) {
        super(context);
    }

    public void getFreeReceiveOil(Context context) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getFreeReceiveOil(context, params, new MyObserver<FreeReceiveOilModel>() {
            @Override
            public void onNext(FreeReceiveOilModel model) {
                try {
                    // Success means exactly code 200. Any other code, e.g. 500, shows
                    // model.getMsg() and the view receives nothing.
                    if (200 == model.getCode()) {
                        freeReceiveOilView.onGetFreeReceiveOilData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
                    }
                } catch (Exception e) {
                    // Catches exceptions from the view callback or from a null model, so such a
                    // reply leaves the screen without data and without a toast.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors reported by the request stream arrive here instead of onNext, so no view
                // callback fires for them.
                ToastManager.showToast(context, e);
            }
        });
    }

    public void getMallOneAddress(Context context) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMallOneAddress(context, params, new MyObserver<MallOneAddress>() {
            @Override
            public void onNext(MallOneAddress model) {
                try {
                    if (200 == model.getCode()) {
                        freeReceiveOilView.onMallActualData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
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

    /***
     * 生成油品订单
     * @param context
     * @param mallGoodsId
     * @param num
     * @param addId
     * @param remark
     */
    public void getMallOilOrder(Context context,String mallGoodsId,String num, String addId, String remark) {
        // mallGoodsId is sent under the key goodsId. The order reply goes to onMallOrderData, the
        // same callback commit uses.
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("goodsId", mallGoodsId);
        params.put("num", num);
        params.put("addressId", addId);
        params.put("remark", remark);
        NetWorks.getInstance().getMallOilOrder(context, params, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        freeReceiveOilView.onMallOrderData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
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
     * Places an order with a fixed num of "1", an empty channal and payment "0". The payment
     * argument is sent as money, id as goodsId, mallGoodsId under its own key, partLeft as
     * stagesAmt and reId as redpackageId.
     */
    public void commit(Context context, String mallGoodsId, String id,
                            String addId, String payment,String partLeft,String reId) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("num", "1");
        params.put("goodsId", id);
        params.put("addressId", addId);
        params.put("channal", "");
        params.put("payment", "0");
        params.put("money", payment);
        params.put("mallGoodsId", mallGoodsId);
        params.put("stagesAmt", partLeft);
        params.put("redpackageId", reId);
        NetWorks.getInstance().commit(context, params, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                // Unlike the other requests here, this one lets MyObserver's own onNext run before
                // the code check, and likewise super.onError before the toast.
                super.onNext(model);
                try {
                    if (200 == model.getCode()) {
                        freeReceiveOilView.onMallOrderData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        freeReceiveOilView = null;
    }

}
