/*
 * Holds the result of placing a mall order: a BaseModel subclass carrying one nested MallOrder
 * with an id and an order number, read and written through a single getter and setter pair.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 下单结果，订单id交给收银台
 */
public class MallOrderModel extends BaseModel {

    /**
     * Read and written only through getJysqMallOrder and setJysqMallOrder below.
     */
    private MallOrder pandaMallOrder;

    public MallOrder getJysqMallOrder() {
        return pandaMallOrder;
    }

    public void setJysqMallOrder(MallOrder pandaMallOrder) {
        this.pandaMallOrder = pandaMallOrder;
    }

    public static class MallOrder {
        private String id;
        private String orderno;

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
    }
}
