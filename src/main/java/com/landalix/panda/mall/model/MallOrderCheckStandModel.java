/*
 * Holds one MallOrder with its order number, goods, quantity, shipping, recipient, points,
 * timestamps, display strings and status codes. Most values arrive as text, including money,
 * quantity and the status codes, so callers must parse or compare strings. pointPay, mallPoint,
 * sysTime and createTime are primitives that read 0 when never set. mallAttrName packs the chosen
 * attributes as JSON text.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 商城订单（收银台与订单详情）
 */
public class MallOrderCheckStandModel extends BaseModel {

    private MallOrder mallOrder;

    /**
     * Returns null until the order is set, and every order field is read through it.
     */
    public MallOrder getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(MallOrder mallOrder) {
        this.mallOrder = mallOrder;
    }

    public static class MallOrder {
        private String id;
        private String orderno;
        /**
         * 实付金额，数字文本
         */
        private String money;
        private String goodsName;
        /**
         * Quantity as text, e.g. "2", not an int.
         */
        private String num;
        private String img;
        /**
         * 物流公司编码
         */
        private String wltype;
        /**
         * Display text held alongside the wltype code; nothing here keeps the two consistent.
         */
        private String wltypeStr;
        /**
         * 快递单号
         */
        private String postid;
        private String addressName;
        private String address;
        private String addressPhone;
        /**
         * 支付的积分
         */
        private double pointPay;
        /**
         * 订单积分
         */
        private int mallPoint;
        /**
         * 服务器当前时间（秒）
         */
        private long sysTime;
        /**
         * 下单时间（秒）
         */
        private long createTime;
        /**
         * 所选规格，List<GoodsSize>的JSON
         */
        private String mallAttrName;
        /**
         * Ready-made date text, separate from the numeric createTime.
         */
        private String createDateStr;
        private String payDateStr;
        private String payTypeStr;
        /**
         * 0待支付 1已支付 2已发货 3已完成 4已取消
         */
        private String status;
        /**
         * 0待发货 1已发货 2已收货
         */
        private String sendStatus;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        /**
         * Returns the text unparsed; e.g. "12.50" needs BigDecimal or Double.parseDouble before
         * arithmetic, and either throws on null or non-numeric text.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getWltype() {
            return wltype;
        }

        public void setWltype(String wltype) {
            this.wltype = wltype;
        }

        public String getWltypeStr() {
            return wltypeStr;
        }

        public void setWltypeStr(String wltypeStr) {
            this.wltypeStr = wltypeStr;
        }

        public String getPostid() {
            return postid;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressPhone() {
            return addressPhone;
        }

        public void setAddressPhone(String addressPhone) {
            this.addressPhone = addressPhone;
        }

        /**
         * A double, unlike mallPoint's int, so this value can hold fractions; it is 0.0 when never
         * set.
         */
        public double getPointPay() {
            return pointPay;
        }

        public void setPointPay(double pointPay) {
            this.pointPay = pointPay;
        }

        public int getMallPoint() {
            return mallPoint;
        }

        public void setMallPoint(int mallPoint) {
            this.mallPoint = mallPoint;
        }

        /**
         * sysTime and createTime are both server seconds, so sysTime − createTime is the order's
         * age by the server clock, e.g. 1000 − 400 = 600 seconds; multiply by 1000 for Java
         * millisecond APIs.
         */
        public long getSysTime() {
            return sysTime;
        }

        public void setSysTime(long sysTime) {
            this.sysTime = sysTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the raw JSON string, or null if unset; it must be parsed before display.
         */
        public String getMallAttrName() {
            return mallAttrName;
        }

        public void setMallAttrName(String mallAttrName) {
            this.mallAttrName = mallAttrName;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getPayDateStr() {
            return payDateStr;
        }

        public void setPayDateStr(String payDateStr) {
            this.payDateStr = payDateStr;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
        }

        /**
         * Status is a string code, so compare with "1".equals(status), not ==; e.g. status "2" and
         * sendStatus "1" both mark a shipped order.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Kept separately from status, so the two codes can disagree; neither is checked against
         * the other here.
         */
        public String getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(String sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
