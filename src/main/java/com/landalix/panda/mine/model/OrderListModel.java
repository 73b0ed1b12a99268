/*
 * Holds one page of oil recharge orders as a list of OrderList rows. Each row is a shorter form of
 * an order's details, with number, goods, type and status codes, card and amount. Only getters
 * exist, so the values are read as they were received.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * One page of oil recharge orders.
 */
public class OrderListModel extends BaseModel {

    private List<OrderList> list;

    /**
     * The field has no initializer, so this returns null unless the page was filled with a list;
     * check before iterating.
     */
    public List<OrderList> getList() {
        return list;
    }

    /**
     * Static, so rows can be built without an outer OrderListModel.
     */
    public static class OrderList {

        private String orderNo;
        private String goodsImg;
        private String goodsName;
        private String goodsType;//0-套餐 1-直冲
        private String orderStatus;//0-待支付，1-支付中 2-已支付 3-支付超时 4-已失效 5-已暂停 6-已退款
        private String oilStatus;//0-未加油 1-已加油 2-已使用
        private String cardNo;
        private double amt;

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

        public double getAmt() {
            return amt;
        }
    }
}
