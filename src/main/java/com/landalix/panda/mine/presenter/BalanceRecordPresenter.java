package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.BalanceRecordView;
import com.landalix.panda.mine.model.BalanceRecordModel;

import java.util.Map;

/**
 * Loads the balance recharge record for a BalanceRecordView. The token joins UrlConfig's common
 * parameters and NetWorks fetches a BalanceRecordModel. Code 200 passes it to onBalanceRecordData,
 * other codes show the server's message, and network errors show a toast.
 */
public class BalanceRecordPresenter extends BasePresenter {

    private BalanceRecordView balanceRecordView;

    public BalanceRecordPresenter(Context mContext) {
        super(mContext);
    }

    public void setBalanceRecordView(BalanceRecordView balanceRecordView) {
        this.balanceRecordView = balanceRecordView;
    }

    /**
     * Only the token is sent; the request carries no page number or filter.
     */
    public void getBalanceRecordData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getBalanceRechargeRecord(context, map, new MyObserver<BalanceRecordModel>() {
            @Override
            public void onNext(BalanceRecordModel model) {
                try {
                    if (200 == model.getCode()) {
                        balanceRecordView.onBalanceRecordData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    // Exceptions in the callback, such as a call on a view cleared by detachView,
                    // are printed and go no further.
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
        // Call when the screen closes, so the presenter no longer points at it.
        balanceRecordView = null;
    }
}
