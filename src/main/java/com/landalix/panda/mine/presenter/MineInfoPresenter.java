/*
 * Fetches the user's info and the points-usage data for a MineInfoView. Each request builds the
 * common parameter map plus the login token and sends it through NetWorks. A response with code
 * 200 goes to the view; any other code toasts the server message. Network errors are toasted and
 * never reach the view. setMineInfoView must run before a response arrives, and detachView drops
 * the view reference.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.MineInfoView;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;

import java.util.Map;

public class MineInfoPresenter extends BasePresenter {

    /**
     * Receives successful results; null until setMineInfoView is called and again after
     * detachView.
     */
    private MineInfoView mineInfoView;

    public MineInfoPresenter(Context mContext) {
        super(mContext);
    }

    public void setMineInfoView(MineInfoView mineInfoView) {
        this.mineInfoView = mineInfoView;
    }

    public void getMineInfo(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMineInfo(context, map, new MyObserver<MineInfoModel>() {
            @Override
            public void onNext(MineInfoModel model) {
                // The try block also catches a null model or a detached view. Either failure is
                // only printed, and the screen is left unchanged.
                try {
                    // Only code 200 counts as success. Any other code, for example 401 or 500,
                    // shows the server's msg instead.
                    if (200 == model.getCode()) {
                        mineInfoView.onGetMineInfo(model);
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

    public void getIntegralUsage(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // Same flow as getMineInfo, but the result goes to the view's onIntegral instead of
        // onGetMineInfo.
        NetWorks.getInstance().getIntegralUsage(context, map, new MyObserver<MineIntegralModel>() {
            @Override
            public void onNext(MineIntegralModel model) {
                try {
                    if (200 == model.getCode()) {
                        mineInfoView.onIntegral(model);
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
        // A response that arrives after this goes to a null view inside the try block, where the
        // exception is only printed.
        mineInfoView = null;
    }
}
