/*
 * Callbacks for a mall screen covering type, banner and view data. The overloaded onMallViewData
 * chooses its body by argument type, MallModel or HomeMallModel.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallModel;
import com.landalix.panda.mall.model.MallTypeModel;

public interface MallView {
    void onMallTypeData(MallTypeModel mallTypeModel);

    void onMallViewData(MallModel mallModel);

    void onMallViewData(HomeMallModel homeMallModel);

    void onMallBannerData(MallBannerModel model);
}
