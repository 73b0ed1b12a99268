/*
 * Callback contract delivering a MallDetailsModel of goods details and a MallOrderModel to the
 * implementing screen.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.mall.model.MallDetailsModel;
import com.landalix.panda.mall.model.MallOrderModel;

public interface MallDetailsView {
    void onMallDetailsData(MallDetailsModel model);

    void onMallOrderData(MallOrderModel model);
}
