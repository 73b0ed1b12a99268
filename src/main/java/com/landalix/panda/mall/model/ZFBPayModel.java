/*
 * Alipay order response: a BaseModel subclass with one string field, passed to the view by
 * getRechargeZFBPay.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 支付宝下单，bodyStr为交给PayTask的订单串
 */
public class ZFBPayModel extends BaseModel {

    private String bodyStr;

    public String getBodyStr() {
        return bodyStr;
    }

    public void setBodyStr(String bodyStr) {
        this.bodyStr = bodyStr;
    }
}
