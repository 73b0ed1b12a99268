/*
 * Loads the mall category list and hands the MallTypeModel to MallListView when the code is 200,
 * otherwise toasting the server message. Only the common parameters are sent, with no token or id,
 * and the view must be attached through setMallListView before the response arrives.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mall.impl.MallListView;
import com.landalix.panda.mall.model.MallTypeModel;

import java.util.Map;

/**
 * 商城分类，每个分类一页
 */
public class MallListPresenter extends BasePresenter {
    private MallListView mallListView;

    public MallListPresenter(Context context) {
        super(context);
    }

    public void setMallListView(MallListView mallListView) {
        this.mallListView = mallListView;
    }

    /**
     * Same endpoint as MallPresenter.getMallTypeList; only the receiving view differs.
     */
    public void getOnMallTypeData(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallTypeList(context, params, new MyObserver<MallTypeModel>() {
            @Override
            public void onNext(MallTypeModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallListView.onMallTypeData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only toast; no view method is called.
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Sets the view to null; setMallListView must run again before a new request.
     */
    @Override
    protected void detachView() {
        mallListView = null;
    }
}
