/*
 * Mall order details callbacks that show or hide loading, report a network failure, or deliver the
 * order data.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mall.model.MallOrderCheckStandModel;

public interface MallOrderDetailsView {

    void onGetDataLoading(boolean isShow);

    void onNetLoadingFail();

    void onMallOrderDetailsData(MallOrderCheckStandModel mallOrderCheckStandModel);
}
