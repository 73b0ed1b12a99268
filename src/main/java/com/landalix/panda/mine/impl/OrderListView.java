/*
 * Callback that delivers order list data to its screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.OrderListModel;

public interface OrderListView {

    void onGetOrderListData(OrderListModel orderListModel);
}
