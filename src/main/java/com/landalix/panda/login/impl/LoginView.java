/*
 * Callback through which LoginPresenter hands a code-200 login response to its screen.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.login.model.LoginModel;

public interface LoginView {
    void onGetLoginData(LoginModel loginModel);
}
