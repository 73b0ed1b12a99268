package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.BalanceExchangeView;

import java.util.Map;

/**
 * Exchanges a recharge card for balance on behalf of a BalanceExchangeView. Card number and
 * password join the login token on top of UrlConfig's common parameters, and NetWorks sends them
 * through getBalanceRecharge. A code-200 answer reaches onBalanceExchange, while other codes show
 * the server's message. The view is set before the call and cleared by detachView.
 */
public class BalanceExchangePresenter extends BasePresenter {

    private BalanceExchangeView balanceExchangeView;

    public BalanceExchangePresenter(Context mContext) {
        super(mContext);
    }

    public void setBalanceExchangeView(BalanceExchangeView balanceExchangeView) {
        this.balanceExchangeView = balanceExchangeView;
    }

    /**
     * Exchanges a recharge card, by its number and password, for account balance.
     */
    public void getBalanceExchange(final Context context, String cardNo, String password) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // Card number and password are passed as given, with no trimming or empty check here.
        map.put("cardNo", cardNo);
        map.put("password", password);
        NetWorks.getInstance().getBalanceRecharge(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        balanceExchangeView.onBalanceExchange(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error only shows a toast; the view is not called, so any waiting state
                // it shows is left to it.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        balanceExchangeView = null;
    }
}
