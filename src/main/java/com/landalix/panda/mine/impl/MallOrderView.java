/*
 * Callback that delivers mall order list data to its screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.MallOrderListModel;

public interface MallOrderView {

    void onGetMallOrderData(MallOrderListModel mallOrderListModel);
}
