/*
 * Callbacks MallActualPresenter invokes after a 200 response, delivering one mall address or a
 * created order.
 */
package com.landalix.panda.mall.impl;

import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderModel;

public interface MallActualView {
    void onMallActualData(MallOneAddress mallAddressModel);

    void onMallOrderData(MallOrderModel model);
}
