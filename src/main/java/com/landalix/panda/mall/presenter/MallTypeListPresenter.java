/*
 * Loads the products of one category by id and hands the HomeMallModel to MallTypeListView on code
 * 200, otherwise toasting the message. The request sends the common parameters plus the id,
 * without a token, and the view must first be set through setMallTypeListView.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.impl.MallTypeListView;

import java.util.Map;

/**
 * 某一分类的商品
 */
public class MallTypeListPresenter extends BasePresenter {
    private MallTypeListView mallTypeListView;

    public MallTypeListPresenter(Context context) {
        super(context);
    }

    public void setMallTypeListView(MallTypeListView mallTypeListView) {
        this.mallTypeListView = mallTypeListView;
    }

    /**
     * A null id is sent as an empty string, so the key is always present in the map;
     * MallPresenter's category overload calls the same endpoint the same way.
     */
    public void getMallTypeData(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("id", id == null ? "" : id);
        NetWorks.getInstance().getMallTypeData(context, params, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallTypeListView.onMallTypeData(model);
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
     * Clears the view; the presenter holds no other state.
     */
    @Override
    protected void detachView() {
        mallTypeListView = null;
    }
}
