/*
 * Fetches one mall address and creates regular or oil orders through NetWorks. It forwards replies
 * with code 200 to a MallActualView, toasts the server message for other codes, and toasts the
 * throwable on errors. Parameters start from UrlConfig.getCommonMap() plus the application token.
 * setMallActualView must run before replies arrive; once detachView nulls the view, a reply's
 * callback throws inside the try block and is only printed.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.impl.MallActualView;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;

import java.util.Map;

public class MallActualPresenter extends BasePresenter {
    /**
     * Shared by all three observers, each of whose success paths dereferences it.
     */
    private MallActualView mallActualView;

    public void setMallActualView(MallActualView mallActualView) {
        this.mallActualView = mallActualView;
    }

    public MallActualPresenter(Context context) {
        super(context);
    }

    /**
     * Same request and handling as FreeReceiveOilPresenter.getMallOneAddress, but the address goes
     * to this view's onMallActualData.
     */
    public void getMallOneAddress(Context context) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMallOneAddress(context, params, new MyObserver<MallOneAddress>() {
            @Override
            public void onNext(MallOneAddress model) {
                try {
                    if (200 == model.getCode()) {
                        mallActualView.onMallActualData(model);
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
     * Regular order: besides the fields getMallOilOrder sends, it adds payment, payWay and the
     * attribute name under the snake_case key mall_attr_name. All values are strings passed
     * through unchanged.
     */
    public void getMallOrder(Context context, String goodsId, String num, String addId,
                             String remark, String payment, String payWay, String mallAttrName) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("goodsId", goodsId);
        params.put("num", num);
        params.put("addressId", addId);
        params.put("remark", remark);
        params.put("payment", payment);
        params.put("mall_attr_name", mallAttrName);
        params.put("payWay", payWay);
        NetWorks.getInstance().getMallOrder(context, params, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                try {
                    // Only code 200 counts as success. The order model goes to onMallOrderData,
                    // the same callback getMallOilOrder uses, so the view receives both kinds of
                    // order through one method.
                    if (200 == model.getCode()) {
                        mallActualView.onMallOrderData(model);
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
     * Oil order: it sends the same keys as FreeReceiveOilPresenter.getMallOilOrder, without
     * payment or payWay, through a different NetWorks method from getMallOrder.
     */
    public void getMallOilOrder(Context context,String goodsId,String num, String addId, String remark) {
        Map<String,String> params = UrlConfig.getCommonMap();
        params.put("token", BaseApplication.getInstance().getToken());
        params.put("goodsId", goodsId);
        params.put("num", num);
        params.put("addressId", addId);
        params.put("remark", remark);
        NetWorks.getInstance().getMallOilOrder(context, params, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallActualView.onMallOrderData(model);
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


    @Override
    protected void detachView() {
        mallActualView = null;
    }

}
