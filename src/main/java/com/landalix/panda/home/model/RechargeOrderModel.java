package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * Reply to a recharge order: the number of the new, still unpaid order.
 */
public class RechargeOrderModel extends BaseModel {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
