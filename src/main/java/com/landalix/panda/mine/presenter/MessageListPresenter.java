package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.MessageListView;
import com.landalix.panda.mine.model.MessageListModel;

import java.util.Map;

/**
 * Loads the message list for a MessageListView and marks messages read, either all at once or one
 * by id. Each request adds the login token to UrlConfig's common parameters and uses the context
 * kept by BasePresenter rather than one passed in. A code-200 list goes to onGetMessageData, and
 * both read requests report success to the same onGetUpdateMessage. Any other code shows the
 * server's message, and a network error a toast. The view must be set first and is cleared by
 * detachView.
 */
public class MessageListPresenter extends BasePresenter {

    private MessageListView messageListView;

    public MessageListPresenter(Context mContext) {
        super(mContext);
    }

    public void setMessageListView(MessageListView messageListView) {
        this.messageListView = messageListView;
    }

    /**
     * Only the token is sent; the request carries no page number.
     */
    public void getMessageListData() {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMessageList(mContext, map, new MyObserver<MessageListModel>() {
            @Override
            public void onNext(MessageListModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageListView.onGetMessageData(model);
                    } else {
                        ToastManager.showToast(mContext, model.getMsg());
                    }
                } catch (Exception ex) {
                    // Exceptions in the callback, including a call on a view that detachView
                    // cleared, are printed and dropped.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(mContext, e);
            }
        });
    }

    /**
     * Marks every message read.
     */
    public void getUpdateMessageData() {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getUpdateMessage(mContext, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        // The same callback serves the one-message request below, so the view
                        // cannot tell which of the two succeeded.
                        messageListView.onGetUpdateMessage(model);
                    } else {
                        ToastManager.showToast(mContext, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(mContext, e);
            }
        });
    }

    /**
     * Marks one message read; the view reloads the list as after marking all.
     */
    public void getUpdateOneMessageData(String id) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // The id goes out as given; an unknown or empty id is left to the server, and a non-200
        // reply shows the server's message.
        map.put("id", id);
        NetWorks.getInstance().getUpdateOneMessage(mContext, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                try {
                    if (200 == model.getCode()) {
                        messageListView.onGetUpdateMessage(model);
                    } else {
                        ToastManager.showToast(mContext, model.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view is not called, so the list is not reloaded after a failed mark.
                ToastManager.showToast(mContext, e);
            }
        });
    }

    @Override
    protected void detachView() {
        messageListView = null;
    }
}
