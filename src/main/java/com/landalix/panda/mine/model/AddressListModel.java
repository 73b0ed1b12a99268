/*
 * Holds the user's delivery address list as returned by the server. Each entry carries an id, a
 * contact name and phone, the address text and a default flag.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListModel extends BaseModel {

    /**
     * Null if the response has no list.
     */
    private List<AddressListData> list;

    public List<AddressListData> getList() {
        return list;
    }

    public void setList(List<AddressListData> list) {
        this.list = list;
    }

    public static class AddressListData {

        /**
         * This id is what the address picker hands back as "addressId" and what orders refer to.
         */
        private String id;
        private String name;
        private String phone;
        private String address;
        /**
         * The flag is a string; "1" marks the default address, and the other values are not
         * checked here.
         */
        private String isDefault;//1 默认地址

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

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
