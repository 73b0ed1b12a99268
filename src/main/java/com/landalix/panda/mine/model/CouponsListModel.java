/*
 * Holds the user's coupons with a count of usable ones. Each entry has its value, a minimum spend,
 * the coupon type, a status and an expiry. There are no setters, so the fields are filled only by
 * reflection when the response is parsed.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Coupons (red packages) of the user: all of them, or those usable for one recharge.
 */
public class CouponsListModel extends BaseModel {

    /**
     * The count of usable coupons, sent separately; it can differ from the list size.
     */
    private int size;//可用数量
    private List<CouponsListData> list;

    public int getSize() {
        return size;
    }

    public List<CouponsListData> getList() {
        return list;
    }

    public static class CouponsListData {

        private String id;
        private String title;
        private double money;
        /**
         * Used with redType 0, where the coupon is limited to the named fuel package.
         */
        private String goodsName;//限定套餐名
        /**
         * A string code: "0" fuel package, "1" instant recharge, "2" no restriction.
         */
        private String redType;//0-加油套餐 1-即时充值 2-无限制
        private String months;
        /**
         * The amount the order must reach before the coupon applies.
         */
        private double minAmount;//满减门槛
        /**
         * A string code: "0" unused, "1" used, "2" expired, "3" frozen.
         */
        private String status;//0-未使用 1-已使用 2-已过期 3-冻结
        /**
         * A number of seconds despite the Str suffix; multiply by 1000 before building a Date.
         */
        private long overTimeStr;//过期时间(秒)
        /**
         * A per-coupon flag that the server sends.
         */
        private boolean noUse;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getRedType() {
            return redType;
        }

        public String getMonths() {
            return months;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public String getStatus() {
            return status;
        }

        public long getOverTimeStr() {
            return overTimeStr;
        }

        public boolean getNoUse() {
            return noUse;
        }
    }
}
