/*
 * Carries the details of one oil recharge order as read-only values: order number, goods picture,
 * name and type, order and oil status, card number and name, three money amounts and two dates. It
 * extends BaseModel, so it also answers getCode and getMsg like the other responses the presenters
 * check.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * One oil recharge order, as seeOrder returns it.
 */
public class OrderDetailsModel extends BaseModel {

    private String orderNo;
    private String goodsImg;
    private String goodsName;
    /**
     * Type and status codes are strings, so compare them with equals against "0", "1" and so on,
     * not as numbers.
     */
    private String goodsType;//0-套餐 1-直冲
    private String orderStatus;//0-待支付，1-支付中 2-已支付 3-支付超时 4-已失效 5-已暂停 6-已退款
    private String oilStatus;
    private String cardNo;
    private String cardName;
    /**
     * Amounts are doubles, so 0.1 plus 0.2 gives 0.30000000000000004; round any sum before showing
     * it.
     */
    private double amt;//订单金额
    private double payMoney;//实付金额
    private double redMoney;//优惠券抵扣
    private String createDate;
    private String payDate;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOilStatus() {
        return oilStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public double getAmt() {
        return amt;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getRedMoney() {
        return redMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayDate() {
        return payDate;
    }
}
