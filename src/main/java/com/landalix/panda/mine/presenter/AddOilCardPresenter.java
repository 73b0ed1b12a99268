package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.AddOilCardView;
import com.landalix.panda.mine.model.MineModel;

import java.util.Map;

/**
 * Sends the requests of the add oil card screen and hands each successful answer to an
 * AddOilCardView. Each request starts from UrlConfig's common parameters plus the login token,
 * goes out through NetWorks, and comes back in a MyObserver. Code 200 goes to the view, any other
 * code shows the server's message as a toast, and a transport error is toasted too. The view must
 * be set before a request is made, and detachView clears it.
 */
public class AddOilCardPresenter extends BasePresenter {

    private AddOilCardView addOilCardView;

    public AddOilCardPresenter(Context mContext) {
        super(mContext);
    }

    public void setAddOilCardView(AddOilCardView addOilCardView) {
        this.addOilCardView = addOilCardView;
    }

    /**
     * Fetches a MineModel with only the token as a parameter; success goes to onGetMineData.
     */
    public void getMineOilListData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                try {
                    if (200 == model.getCode()) {
                        addOilCardView.onGetMineData(model);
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

    /**
     * Binds a card: type "1" 中石油 or "2" 中石化, cardNo without spaces.
     */
    public void getAddOilCardData(final Context context, String name, String type, String cardNo, String phone) {
        // Name and phone are sent as given; nothing here checks for empty values, so the caller
        // validates them.
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("name", name);
        map.put("type", type);
        map.put("cardNo", cardNo);
        map.put("phone", phone);
        NetWorks.getInstance().getAddOil(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        addOilCardView.onGetAddOilCard(model);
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
        addOilCardView = null;
    }
}
