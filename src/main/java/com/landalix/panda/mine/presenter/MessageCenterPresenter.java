package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.MessageCenterView;
import com.landalix.panda.mine.model.MessageCenterModel;
import com.landalix.panda.mine.model.MessageNewModel;

import java.util.Map;

/**
 * Loads two answers for a MessageCenterView: one through getNewNotice and one through
 * getNewMessage. Each request carries the login token on UrlConfig's common parameters. On code
 * 200, each returns its own model, MessageCenterModel or MessageNewModel, to its own callback. Any
 * other code shows the server's message, and a network error a toast. The two requests are
 * independent, and nothing here orders their answers. The view must be set first and is cleared by
 * detachView.
 */
public class MessageCenterPresenter extends BasePresenter {

    private MessageCenterView messageCenterView;

    public MessageCenterPresenter(Context mContext) {
        super(mContext);
    }

    public void setMessageCenterView(MessageCenterView messageCenterView) {
        this.messageCenterView = messageCenterView;
    }

    /**
     * Requests through getNewNotice; on success its MessageCenterModel goes to
     * onGetMessageCenterData.
     */
    public void getMessageCenterData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getNewNotice(context, map, new MyObserver<MessageCenterModel>() {
            @Override
            public void onNext(MessageCenterModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageCenterView.onGetMessageCenterData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception ex) {
                    // A call on a view already cleared by detachView throws here and is only
                    // printed.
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
     * Success goes to onGetNewMessage with a MessageNewModel; this may run alongside the notice
     * request, since neither depends on the other.
     */
    public void getNewMessage(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getNewMessage(context, map, new MyObserver<MessageNewModel>() {
            @Override
            public void onNext(MessageNewModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageCenterView.onGetNewMessage(model);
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
        messageCenterView = null;
    }
}
