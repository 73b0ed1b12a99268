/*
 * Serves the oil card management screen: getOilManagerListData gets the card list through the mine
 * summary request, and getDeleteOilCard removes one card by id. Both send the common map with the
 * token. A response with code 200 goes to the OilManagerView; otherwise the server message or the
 * network error is toasted. The presenter itself does not reload the list after a deletion.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.OilManagerView;
import com.landalix.panda.mine.model.MineModel;

import java.util.Map;

public class OilManagerPresenter extends BasePresenter {

    private OilManagerView oilManagerView;

    public OilManagerPresenter(Context mContext) {
        super(mContext);
    }

    public void setOilManagerView(OilManagerView oilManagerView) {
        this.oilManagerView = oilManagerView;
    }

    public void getOilManagerListData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // Same getMine endpoint and MineModel as MinePresenter.getMineData, so the cards shown
        // here are the ones in the mine summary.
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        oilManagerView.onGetOilData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    public void getDeleteOilCard(final Context context, String id) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // The id identifies the card to delete and is passed on exactly as the caller gives it.
        map.put("id", id);
        NetWorks.getInstance().getDeleteOilCard(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        oilManagerView.onDeleteOilCard();
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
        // Clears the view; a response arriving later fails inside the try block and is only
        // printed.
        oilManagerView = null;
    }
}
