/*
 * Holds the list of recharge cards the user has exchanged for balance. Each record keeps the
 * amount, the card number and the exchange date and time as separate preformatted strings.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Recharge cards the user has exchanged for balance, newest first.
 */
public class BalanceRecordModel extends BaseModel {

    /**
     * Null when the response carries no list.
     */
    private List<BalanceRecord> list;

    public List<BalanceRecord> getList() {
        return list;
    }

    public void setList(List<BalanceRecord> list) {
        this.list = list;
    }

    public static class BalanceRecord {

        /**
         * Amount credited; a double, so format it before showing it.
         */
        private double money;
        /**
         * Card number as a string, so leading zeros are kept.
         */
        private String cardno;
        /**
         * The date and the time of day come as two strings that the server has already formatted.
         */
        private String useDateStr;//兑换日期
        private String timeStr;//兑换时间

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getCardno() {
            return cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getUseDateStr() {
            return useDateStr;
        }

        public void setUseDateStr(String useDateStr) {
            this.useDateStr = useDateStr;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
