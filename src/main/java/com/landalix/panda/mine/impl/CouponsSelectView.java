/*
 * Coupon-selection callback that receives the same CouponsListModel type as CouponsListView.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.CouponsListModel;

public interface CouponsSelectView {

    void onGetCouponsData(CouponsListModel couponsListModel);
}
