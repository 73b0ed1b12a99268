/*
 * Requests today's oil prices for a province and passes a successful response to
 * ToDayOilPriceView. A reply whose code is not 200 shows the server message as a toast. A network
 * error shows a toast only, and the view is not called. The view must be set before a response
 * arrives, and detachView clears it.
 */
package com.landalix.panda.find.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.find.impl.ToDayOilPriceView;
import com.landalix.panda.find.model.OilPriceModel;

import java.util.Map;

public class ToDayOilPricePresenter extends BasePresenter {

    private ToDayOilPriceView toDayOilPriceView;

    public ToDayOilPricePresenter(Context context) {
        super(context);
    }

    public void setToDayOilPriceView(ToDayOilPriceView toDayOilPriceView) {
        this.toDayOilPriceView = toDayOilPriceView;
    }

    public void getOilPrice(Context context, String prov) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // The province value is sent as-is in the prov parameter, alongside UrlConfig's common
        // parameters.
        params.put("prov", prov);

        NetWorks.getInstance().getOilPrice(context, params, new MyObserver<OilPriceModel>() {
            @Override
            public void onNext(OilPriceModel model) {
                // Anything thrown by the view callback, such as after the view has been detached,
                // is caught and only printed.
                try {
                    // Code 200 means success; for other codes only a non-null message is shown.
                    if (200 == model.getCode()) {
                        toDayOilPriceView.onGetOilPriceData(model);
                    } else {
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown, so the view keeps whatever it displayed before.
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Clears the view so later responses are not delivered to it.
     */
    @Override
    protected void detachView() {
        toDayOilPriceView = null;
    }
}
