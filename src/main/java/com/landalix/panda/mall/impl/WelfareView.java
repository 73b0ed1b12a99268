/*
 * Callbacks for a welfare screen: home-mall and activities data, a loading toggle, and a
 * network-failure notice.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.home.model.HomeMallModel;

public interface WelfareView {
    void onGetHomeMallData(HomeMallModel homeMallModel);

    void onGetActivitiesData(ActivitiesCenterModel activitiesCenterModel);

    void onGetDataLoading(boolean show);

    /**
     * 网络数据加载失败
     */
    void onNetLoadingFail();

}
