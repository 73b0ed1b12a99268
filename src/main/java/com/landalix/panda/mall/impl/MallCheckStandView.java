package com.landalix.panda.mall.impl;

import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.model.MineIntegralModel;

public interface MallCheckStandView {

    void onMallOrderData(MallOrderCheckStandModel model);

    /**
     * Each payment channel reports through its own callback, and onPayPoint reuses the WXPayModel
     * type.
     */
    void onPayMallOrderZFBData(ZFBPayModel model);

    void onPayMallOrderWXData(WXPayModel model);

    void onPayMallOrderData(LianLianPayModel model);

    void onPayPoint(WXPayModel model);

    /**
     * This is called with true to show the loaded page and false to hide it behind the loading view.
     */
    void onGetDataLoading(boolean show);

    /**
     * 网络数据加载失败
     */
    void onNetLoadingFail();

    void onIntegral(MineIntegralModel model);
}
