/*
 * Wraps one Address holding id, name, phone and address strings. The wrapper's accessors are named
 * getJysqAddress and setJysqAddress, though the field is pandaAddress. The Address is null until
 * set, which callers must handle.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 默认收货地址
 */
public class MallOneAddress extends BaseModel {

    private Address pandaAddress;

    public Address getJysqAddress() {
        return pandaAddress;
    }

    public void setJysqAddress(Address pandaAddress) {
        this.pandaAddress = pandaAddress;
    }

    public static class Address {
        /**
         * id is text rather than a number.
         */
        private String id;
        private String name;
        private String phone;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
