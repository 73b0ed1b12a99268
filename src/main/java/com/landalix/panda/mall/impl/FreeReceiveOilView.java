/*
 * Callbacks FreeReceiveOilPresenter invokes after a 200 response, delivering free-oil data, one
 * mall address, or a created mall order.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.mall.model.FreeReceiveOilModel;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;

public interface FreeReceiveOilView {
    void onGetFreeReceiveOilData(FreeReceiveOilModel model);

    void onMallActualData(MallOneAddress mallAddressModel);

    void onMallOrderData(MallOrderModel model);
}
