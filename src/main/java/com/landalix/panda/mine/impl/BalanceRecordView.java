/*
 * Callback that hands balance record data to the implementing screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.BalanceRecordModel;

public interface BalanceRecordView {

    void onBalanceRecordData(BalanceRecordModel balanceRecordModel);
}
