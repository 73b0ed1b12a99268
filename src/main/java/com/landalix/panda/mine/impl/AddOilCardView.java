/*
 * Callback contract through which a screen receives user account data and the result of binding an
 * oil card.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.mine.model.MineModel;

public interface AddOilCardView {


    void onGetMineData(MineModel mineModel);

    void onGetAddOilCard(BaseModel baseModel);//绑定卡


}
