/*
 * Profile screen callbacks that receive user info, the base result of an info update, and the
 * integral data.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;

public interface MineInfoView {

    void onGetMineInfo(MineInfoModel mineInfoModel);

    void onGetUpdateMineInfo(BaseModel baseModel);

    void onIntegral(MineIntegralModel mineIntegralModel);
}
