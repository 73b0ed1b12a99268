/*
 * Holds one page of mall orders. Each order has its number, image, goods name and type, payment
 * and shipping status codes, creation date and the points and cash paid. The fields have only
 * getters and are filled when the response is parsed.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * One page of mall orders.
 */
public class MallOrderListModel extends BaseModel {

    private List<MallOrderList> list;

    public List<MallOrderList> getList() {
        return list;
    }

    public static class MallOrderList {

        private String id;
        private String orderno;
        private String img;
        private String goodsName;
        /**
         * "1" marks a physical product, and goodsTypeStr carries the display name of the type.
         */
        private String goodsType;//1-实体商品
        private String goodsTypeStr;
        /**
         * Payment state as a string: "0" awaiting payment, "1" paying, "2" paid, "3" timed out,
         * "4" invalid.
         */
        private String status;//0-待支付 1-支付中 2-已支付 3-支付超时 4-已失效
        /**
         * Shipping state, separate from payment: "0" awaiting shipment, "1" shipped, "2"
         * completed.
         */
        private String sendStatus;//0-待发货 1-已发货 2-已完成
        private String createDate;
        /**
         * Points and cash are kept apart so that mixed payments can show both parts.
         */
        private double pointPay;
        private double money;

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getImg() {
            return img;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeStr() {
            return goodsTypeStr;
        }

        public String getStatus() {
            return status;
        }

        public String getSendStatus() {
            return sendStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public double getPointPay() {
            return pointPay;
        }

        public double getMoney() {
            return money;
        }
    }
}
