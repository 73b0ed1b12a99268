/*
 * Requests one page of activities and passes a successful response to the attached
 * ActivitiesCenterView. The view must be set with setActivitiesCenterView before a response
 * arrives, and detachView clears it. A reply whose code is not 200 shows the server message as a
 * toast, and a network error shows a toast only.
 */
package com.landalix.panda.find.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.find.impl.ActivitiesCenterView;
import com.landalix.panda.find.model.ActivitiesCenterModel;

import java.util.Map;

public class ActivitiesCenterPresenter extends BasePresenter {

    private ActivitiesCenterView activitiesCenterView;

    public ActivitiesCenterPresenter(Context context) {
        super(context);
    }

    public void setActivitiesCenterView(ActivitiesCenterView activitiesCenterView) {

        this.activitiesCenterView = activitiesCenterView;
    }

    public void getActivitiesList(Context context, int currPage) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // The page number is added as a string on top of UrlConfig's common parameters.
        params.put("currPage", currPage + "");

        NetWorks.getInstance().getActivitiesList(context, params, new MyObserver<ActivitiesCenterModel>() {
            @Override
            public void onNext(ActivitiesCenterModel model) {
                // Anything thrown inside, including a call on a view cleared by detachView, is
                // caught and only printed.
                try {
                    // Code 200 means success. A null model skips both the view callback and the
                    // toast.
                    if (model != null && 200 == model.getCode()) {
                        activitiesCenterView.onGetActivitiesData(model);
                    } else {
                        if (model != null && model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors only show a toast, and the view is not told.
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Drops the view reference so responses arriving after detach no longer reach it.
     */
    @Override
    protected void detachView() {
        activitiesCenterView = null;
    }
}
