/*
 * Fetches paged news lists and single news items and reports them to FindView. initLoadingView
 * sends onGetDataLoading(false), and a successful page sends onGetNewsData followed by
 * onGetDataLoading(true), so loading is marked before a request and cleared on success. Network
 * errors in either request show a toast and call onNetLoadingFail. Replies whose code is not 200
 * only show the server message. setFindView must be called before responses arrive, and detachView
 * clears the view.
 */
package com.landalix.panda.find.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.find.impl.FindView;
import com.landalix.panda.find.model.NewsModel;
import com.landalix.panda.find.model.OneNewModel;

import java.util.Map;

public class FindPresenter extends BasePresenter {

    private FindView findView;

    public FindPresenter(Context context) {
        super(context);
    }

    public void setFindView(FindView findView) {
        this.findView = findView;
    }

    public void getAllNews(Context context, int currPage) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // currPage is sent as a string alongside UrlConfig's common parameters.
        params.put("currPage", String.valueOf(currPage));

        NetWorks.getInstance().getAllNews(context, params, new MyObserver<NewsModel>() {
            @Override
            public void onNext(NewsModel model) {
                // Exceptions from the view callbacks, such as a call on a view cleared by
                // detachView, are caught and only printed.
                try {
                    // The data is delivered before the loading flag turns true, so the view
                    // already has the page when it leaves the loading state.
                    if (200 == model.getCode()) {
                        findView.onGetNewsData(model);
                        findView.onGetDataLoading(true);
                    } else {
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // Lets the view leave its loading state after a failed list request.
                findView.onNetLoadingFail();
            }
        });
    }

    public void getOneNews(Context context, String id) {
        Map<String, String> params = UrlConfig.getCommonMap();
        // The id is the news id, such as the one IndustryConsultAdapter passes with a row tap.
        params.put("id", id);

        NetWorks.getInstance().getOneNews(context, params, new MyObserver<OneNewModel>() {
            @Override
            public void onNext(OneNewModel model) {
                try {
                    // A successful detail reply calls only onOneNew; the loading flag is left
                    // unchanged.
                    if (200 == model.getCode()) {
                        findView.onOneNew(model);
                    } else {
                        if (model.getMsg() != null) {
                            ToastManager.showToast(context, model.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // A failed detail request uses the same failure callback as a failed list request.
                findView.onNetLoadingFail();
            }
        });
    }

    /**
     * Requires a view to be set. It tells the view that loading has started, before a request is
     * made.
     */
    public void initLoadingView() {
        findView.onGetDataLoading(false);
    }

    @Override
    protected void detachView() {
        findView = null;
    }
}
