/*
 * Carries a token string and a phone string through plain accessors; both stay null until they are
 * set.
 */
package com.landalix.panda.login.model;

import com.landalix.panda.common.base.BaseModel;

public class LoginModel extends BaseModel {

    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
