/*
 * Fetches the home screen's banner, loop, pop-up, recharge offers and mall goods through the
 * NetWorks singleton, each request starting from UrlConfig's common parameter map and handled by
 * its own anonymous MyObserver. A reply whose code is 200 goes to the HomeView given by
 * setHomeView. Other replies toast the server message when one is present, except the pop-up
 * request, which stays silent on both bad replies and errors. setHomeView must run before replies
 * arrive, because onNext calls the view without a null check. Only the recharge and mall requests
 * report errors to the view, via onNetLoadingFail.
 */
package com.landalix.panda.home.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.impl.HomeView;
import com.landalix.panda.home.model.HomeAppPop;
import com.landalix.panda.home.model.HomeBannerModel;
import com.landalix.panda.home.model.HomeLoopModel;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.mall.model.MallDetailsModel;

import java.util.Map;

public class HomePresenter extends BasePresenter {

    /**
     * Null until setHomeView and again after detachView; each callback below reads it when the
     * reply arrives, not when the request starts.
     */
    private HomeView homeView;

    public HomePresenter(Context context) {
        super(context);
    }

    public void setHomeView(HomeView view) {
        this.homeView = view;
    }

    /**
     * After this, callbacks that reach the view throw. The try blocks in onNext catch that and
     * print the trace; onError checks for the view.
     */
    @Override
    protected void detachView() {
        homeView = null;
    }

    public void getHomeBanner(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeBanner(context, map, new MyObserver<HomeBannerModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(HomeBannerModel data) {
                try {
                    // Only code 200 counts as success; any other code, even another 2xx, takes the
                    // toast branch.
                    if (200 == data.getCode()) {
                        homeView.onGetHomeBannerData(data);
                    } else {
                        // A reply with no message shows no toast at all, so that failure passes
                        // silently.
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getHomeLoop(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeLoop(context, map, new MyObserver<HomeLoopModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(HomeLoopModel data) {
                try {
                    if (200 == data.getCode()) {
                        homeView.onGetHomeLoopData(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getHomeAppPopImg(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // Only this home request adds the user token, read from the application at call time.
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getHomeAppPopImg(context, map, new MyObserver<HomeAppPop>() {

            // Errors are ignored here: no toast and no view callback, unlike the other home
            // requests.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HomeAppPop data) {
                try {
                    // Non-200 replies are dropped without a toast, so the view gets no call for
                    // them.
                    if (200 == data.getCode()) {
                        homeView.onGetHomeAppPop(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getHomeRecharge(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeNewRecharge(context, map, new MyObserver<HomeModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // onError has no try block, so this null check is what keeps an error arriving
                // after detachView from throwing.
                if (homeView != null) {
                    homeView.onNetLoadingFail();
                }
            }

            @Override
            public void onNext(HomeModel data) {
                try {
                    if (200 == data.getCode()) {
                        // The data call comes first, so the view already holds the offers when it
                        // leaves the loading state; on a non-200 reply neither call is made and
                        // the loading state stays as it was.
                        homeView.onGetHomeRechargeData(data);
                        //加载成功 设置界面状态 页面已经加载好了 需要切换数据了
                        homeView.onGetDataLoading(true);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getMallGoodsqyyk(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallGoodsqyyk(context, map, new MyObserver<MallDetailsModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                if (homeView != null) {
                    homeView.onNetLoadingFail();
                }
            }

            @Override
            public void onNext(MallDetailsModel data) {
                try {
                    if (200 == data.getCode()) {
                        homeView.onGetMallGoodsqyyk(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Puts the view into its loading state, the counterpart of onGetDataLoading(true) after a
     * successful recharge reply; with no null check it must be called after setHomeView and before
     * detachView.
     */
    public void initLoadingView() {
        homeView.onGetDataLoading(false);
    }

}
