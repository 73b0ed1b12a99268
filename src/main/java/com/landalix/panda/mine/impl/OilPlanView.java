/*
 * Callback that hands oil plan data to the implementing screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.OilPlanModel;

public interface OilPlanView {

    void onOilPlanData(OilPlanModel oilPlanModel);
}
