/*
 * Loads one page of mall orders, filtered by delivery status, for a MallOrderView. Status and page
 * number are turned into strings and join the token on UrlConfig's common parameters, and NetWorks
 * sends them. A code-200 MallOrderListModel goes to onGetMallOrderData, while other codes show the
 * server's message and network errors a toast. The presenter keeps no page state, so the caller
 * tracks the page number.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.MallOrderView;
import com.landalix.panda.mine.model.MallOrderListModel;

import java.util.Map;

/**
 * Loads one page of mall orders; sendStatus -1 asks for all of them, 0/1/2 for the paid orders
 * waiting for delivery, sent, or completed.
 */
public class MallOrderListPresenter extends BasePresenter {

    private MallOrderView mallOrderView;

    public MallOrderListPresenter(Context context) {
        super(context);
    }

    public void setMallOrderView(MallOrderView mallOrderView) {
        this.mallOrderView = mallOrderView;
    }

    @Override
    protected void detachView() {
        mallOrderView = null;
    }

    public void getMallOrderData(final Context context, int sendStatus, int currPage) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // Numbers become strings by concatenation: sendStatus -1 and currPage 2 go out as "-1" and
        // "2".
        map.put("sendStatus", sendStatus + "");
        map.put("currPage", currPage + "");
        NetWorks.getInstance().getMallAllOrder(context, map, new MyObserver<MallOrderListModel>() {
            @Override
            public void onNext(MallOrderListModel data) {
                try {
                    if (200 == data.getCode()) {
                        mallOrderView.onGetMallOrderData(data);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view hears nothing of a failure; only the toast shows it.
                ToastManager.showToast(context, e);
            }
        });
    }
}
