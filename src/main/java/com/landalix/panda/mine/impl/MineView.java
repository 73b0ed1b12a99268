package com.landalix.panda.mine.impl;

import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineModel;

/**
 * Mine screen callbacks for the loading toggle, network failure and three separately loaded data
 * sets.
 */
public interface MineView {

    void onGetDataLoading(boolean isShow);

    void onNetLoadingFail();

    void onGetNewMessage(MessageNewModel messageNewModel);

    void onGetMineData(MineModel mineModel);

    void onGetMineInfo(MineInfoModel mineInfoModel);

    /**
     * The account of a one-click login; only the tab that offers one-click login overrides it.
     */
    default void onGetPhoneNum(LoginModel loginModel) {
    }

}
