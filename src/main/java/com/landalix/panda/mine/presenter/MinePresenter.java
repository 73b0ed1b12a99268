/*
 * Drives the mine tab through a MineView: getMineData loads the summary, getNewMessage the newest
 * message and getPhoneNum the one-click login account. Each request sends the common parameter map
 * through NetWorks. The loading flag is the shared state. initLoadingView sets it to false, and
 * either the first summary response of any code or setLoadingView sets it to true. A network
 * failure on the summary toasts and puts the view in its failure state, while failures of the
 * message request stay silent.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.mine.impl.MineView;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineModel;

import java.util.Map;

/**
 * Loads the mine tab: the card summary with the coupon count, the newest message, and the
 * account of a one-click login.
 */
public class MinePresenter extends BasePresenter {

    /**
     * Receives every result; set by setMineView and cleared by detachView.
     */
    private MineView mineView;

    public MinePresenter(Context context) {
        super(context);
    }

    public void setMineView(MineView mineView) {
        this.mineView = mineView;
    }

    @Override
    protected void detachView() {
        mineView = null;
    }

    /**
     * Hides the content until the first data arrives.
     */
    public void initLoadingView() {
        mineView.onGetDataLoading(false);
    }

    /**
     * Logged out there is nothing to load, so the page shows at once.
     */
    public void setLoadingView() {
        mineView.onGetDataLoading(true);
    }

    public void getMineData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel data) {
                try {
                    // Runs before the code check, so the content is revealed even when the server
                    // answers with an error code; the toast then explains the empty page.
                    mineView.onGetDataLoading(true);
                    if (200 == data.getCode()) {
                        mineView.onGetMineData(data);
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
                // Guarded because the failure may arrive after detachView has cleared the view.
                if (mineView != null) {
                    mineView.onNetLoadingFail();
                }
            }
        });
    }

    public void getNewMessage(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getNewMessage(context, map, new MyObserver<MessageNewModel>() {
            @Override
            public void onNext(MessageNewModel data) {
                try {
                    // A non-200 code is ignored without a toast, and the view is not called, so
                    // the message area keeps what it showed.
                    if (200 == data.getCode()) {
                        mineView.onGetNewMessage(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Exchanges the one-click login token for the account, as the one-click login screen does.
     */
    public void getPhoneNum(final Context context, String token) {
        Map<String, String> commonMap = UrlConfig.getCommonMap();
        // mobileToken carries the token from the one-click login, and channel is always the fixed
        // android string.
        commonMap.put("mobileToken", token);
        commonMap.put("channel", "android");
        commonMap.put("verifyId", "");
        NetWorks.getInstance().getPhoneNum(context, commonMap, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel model) {
                try {
                    // Success needs a non-null model with code 200; only then is the account
                    // handed to the view.
                    if (model != null && 200 == model.getCode()) {
                        mineView.onGetPhoneNum(model);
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
}
