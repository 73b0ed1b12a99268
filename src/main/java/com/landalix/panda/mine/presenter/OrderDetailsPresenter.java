/*
 * Loads one order for an OrderDetailsView and drives its loading state. initLoadingView hides the
 * content, and a response with code 200 fills the view and then reveals it. An error code or a
 * network failure toasts and switches the view to its failure state. The order number is sent with
 * the login token in the common map through NetWorks.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.OrderDetailsView;
import com.landalix.panda.mine.model.OrderDetailsModel;

import java.util.Map;

/**
 * Loads one oil recharge order by its order number.
 */
public class OrderDetailsPresenter extends BasePresenter {

    private OrderDetailsView orderDetailsView;

    public OrderDetailsPresenter(Context context) {
        super(context);
    }

    public void setOrderDetailsView(OrderDetailsView orderDetailsView) {
        this.orderDetailsView = orderDetailsView;
    }

    @Override
    protected void detachView() {
        orderDetailsView = null;
    }

    /**
     * Call before getOrderDetailsData so the page stays hidden until the details arrive;
     * setOrderDetailsView must have run first.
     */
    public void initLoadingView() {
        orderDetailsView.onGetDataLoading(false);
    }

    public void getOrderDetailsData(final Context context, String orderNo) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("orderNo", orderNo);
        NetWorks.getInstance().getOrderDetails(context, map, new MyObserver<OrderDetailsModel>() {
            @Override
            public void onNext(OrderDetailsModel data) {
                try {
                    if (200 == data.getCode()) {
                        orderDetailsView.onGetOrderDetailsData(data);
                        // Revealed only after the data is bound, so the page never shows empty
                        // fields.
                        orderDetailsView.onGetDataLoading(true);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                        // Unlike MinePresenter, an error code is treated as a failure here, so the
                        // page goes to its failure state instead of being revealed.
                        orderDetailsView.onNetLoadingFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // The view may already be detached when the error arrives.
                if (orderDetailsView != null) {
                    orderDetailsView.onNetLoadingFail();
                }
            }
        });
    }
}
