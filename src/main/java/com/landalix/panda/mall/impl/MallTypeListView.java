/*
 * Single callback delivering a HomeMallModel to the implementing type-list screen.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.home.model.HomeMallModel;

public interface MallTypeListView {
    void onMallTypeData(HomeMallModel homeMallModel);
}
