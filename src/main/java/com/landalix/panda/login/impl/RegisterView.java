/*
 * Callbacks through which RegisterPresenter passes code-200 code-check and registration responses
 * to its screen.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.login.model.LoginModel;

public interface RegisterView {

    //校验验证码
    void onGetCheckCode(BaseModel baseModel);

    //注册
    void onGetRegister(LoginModel loginModel);

}
