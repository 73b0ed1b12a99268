package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.AddressListView;
import com.landalix.panda.mine.model.AddressListModel;

import java.util.Map;

/**
 * Loads the user's address list for an AddressListView. The login token is added to UrlConfig's
 * common parameters and NetWorks sends the request. A code-200 AddressListModel goes to
 * onGetAddressData, while any other code shows the server's message. Set the view first;
 * detachView clears it.
 */
public class AddressListPresenter extends BasePresenter {

    private AddressListView addressListView;

    public AddressListPresenter(Context mContext) {
        super(mContext);
    }

    public void setAddressListView(AddressListView addressListView) {
        this.addressListView = addressListView;
    }

    public void getAddressListData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getAddressList(context, map, new MyObserver<AddressListModel>() {
            @Override
            public void onNext(AddressListModel model) {
                try {
                    if (200 == model.getCode()) {
                        // If the view is null here, the exception is caught below and only
                        // printed, so a late answer after detachView is dropped.
                        addressListView.onGetAddressData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures are shown as a toast built from the Throwable; the view is not
                // told, so it stays as it was.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        addressListView = null;
    }
}
