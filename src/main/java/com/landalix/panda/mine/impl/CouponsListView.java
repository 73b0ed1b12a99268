/*
 * Callback that passes a fetched coupon list to its screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.CouponsListModel;

public interface CouponsListView {

    void onGetCouponsData(CouponsListModel couponsListModel);
}
