/*
 * Fetches the notice list for a NoticeView by sending the common parameter map plus the login
 * token through NetWorks. A response with code 200 goes to the view; any other code, or a network
 * error, is toasted. The view must be set with setNoticeView before a response arrives, and
 * detachView drops it.
 */
package com.landalix.panda.mine.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.mine.impl.NoticeView;
import com.landalix.panda.mine.model.NoticeModel;

import java.util.Map;

/**
 * Loads the official notices.
 */
public class NoticePresenter extends BasePresenter {

    /**
     * Null until setNoticeView and after detachView. A response that reaches a null view throws
     * inside the try block, and the exception is only printed.
     */
    private NoticeView noticeView;

    public NoticePresenter(Context mContext) {
        super(mContext);
    }

    public void setNoticeView(NoticeView noticeView) {
        this.noticeView = noticeView;
    }

    public void getNoticeData(final Context context) {
        final Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getNoticeList(context, map, new MyObserver<NoticeModel>() {
            @Override
            public void onNext(NoticeModel model) {
                try {
                    // Only code 200 fills the list. Any other code leaves the view untouched and
                    // shows the server's msg.
                    if (200 == model.getCode()) {
                        noticeView.onGetNoticeData(model);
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
        noticeView = null;
    }
}
