/*
 * Holds the server's answer when a WeChat payment order is placed: a BaseModel subclass wrapping a
 * nested WXPay of string fields for the client payment request, plus packageStr at the top level.
 * MallCheckStandPresenter passes it to the view from both getRechargeWxPay and getPointPay.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 微信下单（积分支付也用此类型，字段均可缺省）
 */
public class WXPayModel extends BaseModel {

    private WXPay data;
    /**
     * Sits beside data, not inside WXPay, so a caller building the payment request must read it
     * from this outer model.
     */
    private String packageStr;

    public WXPay getData() {
        return data;
    }

    public void setData(WXPay data) {
        this.data = data;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public static class WXPay {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as a String rather than a number, so no conversion happens here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
