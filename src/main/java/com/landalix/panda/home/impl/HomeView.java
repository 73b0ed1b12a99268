/*
 * Callbacks for the home screen, called by HomePresenter: each data method receives a model after
 * a 200 reply, onGetDataLoading switches the loading state and onNetLoadingFail reports failed
 * requests.
 */
package com.landalix.panda.home.impl;

import com.landalix.panda.home.model.HomeAppPop;
import com.landalix.panda.home.model.HomeBannerModel;
import com.landalix.panda.home.model.HomeLoopModel;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.mall.model.MallDetailsModel;

public interface HomeView {
    void onGetHomeBannerData(HomeBannerModel data);
    void onGetHomeLoopData(HomeLoopModel data);
    void onGetHomeAppPop(HomeAppPop data);
    void onGetHomeRechargeData(HomeModel data);
    void onGetMallGoodsqyyk(MallDetailsModel data);
    void onGetDataLoading(boolean isSuccess);
    void onNetLoadingFail();

}
