/*
 * Callback that receives the base result of a balance exchange request.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;

public interface BalanceExchangeView {

    void onBalanceExchange(BaseModel baseModel);

}
