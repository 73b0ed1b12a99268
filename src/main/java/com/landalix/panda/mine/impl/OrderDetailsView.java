/*
 * Order details callbacks that toggle loading, report a network failure and deliver the order
 * data. Each payment route has its own callback, which receives that route's pay model
 * (LianLianPayModel, ZFBPayModel or WXPayModel).
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.model.OrderDetailsModel;

public interface OrderDetailsView {

    void onGetDataLoading(boolean isShow);

    void onNetLoadingFail();

    void onGetOrderDetailsData(OrderDetailsModel orderDetailsModel);

    void onGetRechargePay(LianLianPayModel lianLianPayModel);

    void onGetRechargeZFBPay(ZFBPayModel zfbPayModel);

    void onPayMallOrderWXData(WXPayModel wxPayModel);
}
