/*
 * Callbacks through which ForgetPwdPresenter passes code-check and password-reset responses to its
 * screen.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.common.base.BaseModel;

public interface ForgetPwdView {

    //校验验证码
    void onGetCheckCode(BaseModel baseModel);

    //忘记密码
    void onGetForgetPwd(BaseModel baseModel);

}
