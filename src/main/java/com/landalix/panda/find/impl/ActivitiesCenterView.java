/*
 * Receives activities center data after a successful request.
 */
package com.landalix.panda.find.impl;

import com.landalix.panda.find.model.ActivitiesCenterModel;

public interface ActivitiesCenterView {
    void onGetActivitiesData(ActivitiesCenterModel model);
}
