/*
 * Builds an order-list request from the common parameters plus token, status and page, and sends
 * it through the shared network client. A successful model is handed to the registered view.
 * setOrderListView must be called before a response arrives, and detachView clears that reference
 * when the screen goes away.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.OrderListView;
import com.landalix.panda.mine.model.OrderListModel;

import java.util.Map;

public class OrderListPresenter extends BasePresenter {

    public OrderListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Receives the results; it is null until set, and null again after detachView.
     */
    private OrderListView orderListView;
    public void setOrderListView(OrderListView orderListView) {
        this.orderListView = orderListView;
    }


    /**
     * Requests one page of orders with the given tab status (-1 all, 0 in progress, 1 completed)
     * for the current token. Only a response with code 200 reaches the
     * view; any other code toasts the server message.
     */
    public void getOrderListData(final Context context, int status, int currPage) {
        // Starts from the common parameter map and adds the three fields; numbers are sent as
        // strings, so page 3 goes as "3".
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("status", status + "");
        map.put("currPage", currPage + "");
        NetWorks.getInstance().getOrderList(context, map, new MyObserver<OrderListModel>() {
            @Override
            public void onNext(OrderListModel orderListModel) {
                // If the view was detached, the call on the null view throws and is caught here,
                // so a late response is dropped with only a printed stack trace.
                try {

                    if (200 == orderListModel.getCode()) {
                        orderListView.onGetOrderListData(orderListModel);
                    } else {
                        ToastManager.showToast(context, orderListModel.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures also end in a toast; the view is not told about them.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        orderListView = null;
    }

}
