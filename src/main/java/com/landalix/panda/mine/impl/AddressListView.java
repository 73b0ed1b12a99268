/*
 * Callback that delivers a fetched address list to its screen.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.mine.model.AddressListModel;

public interface AddressListView {

    void onGetAddressData(AddressListModel addressListModel);
}
