/*
 * Callbacks WelcomePresenter uses to report the welcome request: success or failure, then logo
 * data.
 */
package com.landalix.panda.login.impl;

import com.landalix.panda.login.model.WelcomeModel;

public interface WelcomeView {

    void onFailData();

    void onSuccessData(WelcomeModel welcomeModel);

    void welcomeLogo(WelcomeModel welcomeModel);

}
