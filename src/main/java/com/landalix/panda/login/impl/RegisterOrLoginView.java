/*
 * Callbacks for phone-check and registration responses; RegisterOrLoginPresenter forwards
 * phone-check replies with code 200 or 402.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.login.model.LoginModel;

public interface RegisterOrLoginView {

    //获取提示类型
    void onGetCheckPhone(BaseModel baseModel);

    //注册
    void onGetRegister(LoginModel loginModel);
}
