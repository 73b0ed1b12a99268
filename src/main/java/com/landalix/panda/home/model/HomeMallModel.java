/*
 * Holds a mall goods list reply. Each Mall item keeps its id, name, picture and payWay, plus the
 * prices for every payment mode, all read through getters only.
 */
package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Mall goods as listed by the mall pages. payWay tells which of the cash, points and cash plus
 * points prices apply.
 */
public class HomeMallModel extends BaseModel {

    private List<Mall> list;

    public List<Mall> getList() {
        return list;
    }

    public void setList(List<Mall> list) {
        this.list = list;
    }

    public static class Mall {
        private String id;
        private String goodsName;
        /**
         * All prices are doubles, and payWay is a plain int; this class does not link a payWay
         * value to one of the prices.
         */
        private double prices;
        private double pointPay;
        private double cashPointPoint;
        /**
         * cashPointPoint and cashPointCash together form one price: the points part and the cash
         * part.
         */
        private double cashPointCash;
        private int payWay;
        private String viewpic;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getPrices() {
            return prices;
        }

        public double getPointPay() {
            return pointPay;
        }

        public double getCashPointPoint() {
            return cashPointPoint;
        }

        public double getCashPointCash() {
            return cashPointCash;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getViewpic() {
            return viewpic;
        }
    }
}
