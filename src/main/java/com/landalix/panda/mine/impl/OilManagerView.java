/*
 * Callbacks that deliver oil card data as a MineModel and signal, with no payload, that a card was
 * deleted.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.MineModel;

public interface OilManagerView {

    void onGetOilData(MineModel mineModel);

    void onDeleteOilCard();

}
