/*
 * Callbacks for the recharge screen, called by RechargePresenter after 200 replies;
 * onGetRechargeList also receives the type string the list was requested with, and
 * onNetLoadingFail reports a failed list request.
 */
package com.landalix.panda.home.impl;

import com.landalix.panda.home.model.DialogOilPlanTime;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.RechargeOrderModel;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.model.MineModel;

public interface RechargeView {
    void onGetOilListData(MineModel data);
    void onGetRechargeList(HomeModel data, String stateType);
    void onGetRecharge(RechargeOrderModel data);
    void onGetCouponsListData(CouponsListModel data);
    void onGetDataLoading(boolean isSuccess);
    void onOilPlanTime(DialogOilPlanTime data);
    void onNetLoadingFail();

}
