/*
 * Callback through which the fast-login presenter delivers a successful login result.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.login.model.LoginModel;

public interface FastView {

    void onGetPhoneNum(LoginModel model);

}
