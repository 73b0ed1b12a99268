/*
 * Requests one page of a card's order records for an OrderListView. The token, card id and page
 * number go into the common map and through NetWorks. A response with code 200 reaches the view;
 * any other code, or a network error, is toasted. The view set by setOrderListView is cleared by
 * detachView.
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

/**
 * Loads one page of the successful orders of one oil card.
 */
public class OilOrderListRecordPresenter extends BasePresenter {

    private OrderListView orderListView;

    public OilOrderListRecordPresenter(Context context) {
        super(context);
    }

    public void setOrderListView(OrderListView orderListView) {
        this.orderListView = orderListView;
    }

    @Override
    protected void detachView() {
        orderListView = null;
    }

    public void getOrderListData(final Context context, String oilCardId, int currPage) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // A null card id is sent as an empty string rather than left out of the map.
        map.put("oilCardId", oilCardId == null ? "" : oilCardId);
        // The page number travels as text; for example, currPage 2 becomes "2". The caller keeps
        // the paging state and chooses the page for each call.
        map.put("currPage", currPage + "");
        NetWorks.getInstance().getOilOrderRecordList(context, map, new MyObserver<OrderListModel>() {
            @Override
            public void onNext(OrderListModel data) {
                try {
                    if (200 == data.getCode()) {
                        orderListView.onGetOrderListData(data);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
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
}
