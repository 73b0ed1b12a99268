/*
 * Single callback delivering a MallTypeModel to the implementing list screen.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.mall.model.MallTypeModel;

public interface MallListView {
    void onMallTypeData(MallTypeModel mallTypeModel);
}
