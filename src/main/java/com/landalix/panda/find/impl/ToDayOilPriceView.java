/*
 * Receives oil price data after a successful request.
 */
package com.landalix.panda.find.impl;

import com.landalix.panda.find.model.OilPriceModel;

public interface ToDayOilPriceView {
    void onGetOilPriceData(OilPriceModel model);
}
