/*
 * Callback that delivers app version information to the settings screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.AppSettingModel;

public interface AppSettingView {

    void onGetAppVersion(AppSettingModel appSettingModel);

}
