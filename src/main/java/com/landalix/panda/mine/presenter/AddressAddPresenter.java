package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.AddressAddView;

import java.util.Map;

/**
 * Sends the add, modify and delete requests for an address and reports each success to its own
 * AddressAddView callback. All three start from UrlConfig's common parameters plus the login
 * token, go out through NetWorks, and are answered in a MyObserver. Code 200 reaches the view,
 * another code is shown as the server's message, and a network error is toasted. The view must be
 * set before any request, and detachView sets it back to null.
 */
public class AddressAddPresenter extends BasePresenter {

    private AddressAddView addressAddView;

    public AddressAddPresenter(Context mContext) {
        super(mContext);
    }

    public void setAddressAddView(AddressAddView addressAddView) {
        this.addressAddView = addressAddView;
    }

    /**
     * Adds an address from name, phone, address text and isDefault, all passed through as strings;
     * on success onGetAddressAdd receives the BaseModel.
     */
    public void getAddressAddData(final Context context, String name, String phone, String address, String isDefault) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        // isDefault goes out as the caller's string, unchanged; this presenter does not check its
        // value.
        map.put("isDefault", isDefault);
        NetWorks.getInstance().getAddressAdd(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        addressAddView.onGetAddressAdd(model);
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
     * Sends the same fields as adding, plus the id of the address to change. Success goes to
     * onGetAddressModify, so a screen that both adds and edits can tell the two answers apart.
     */
    public void getAddressModifyData(final Context context, String id, String name, String phone, String address, String isDefault) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("id", id);
        map.put("name", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("isDefault", isDefault);
        NetWorks.getInstance().getAddressModify(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        addressAddView.onGetAddressModify(model);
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
     * Deletes by id alone; success goes to onGetAddressDelete.
     */
    public void getAddressDelete(final Context context, String id) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("id", id);
        NetWorks.getInstance().getAddressDelete(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        addressAddView.onGetAddressDelete(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    // A failure in the callback, such as a view already cleared by detachView, is
                    // only printed, and the user sees nothing.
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
        // After this, a late answer's call on the view throws inside onNext and is caught, so
        // nothing reaches the closed screen.
        addressAddView = null;
    }
}
