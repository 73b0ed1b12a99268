/*
 * Callbacks through which an address-editing screen receives the results of delete, edit and add
 * requests.
 */
package com.landalix.panda.mine.impl;

import com.landalix.panda.common.base.BaseModel;

public interface AddressAddView {

    void onGetAddressDelete(BaseModel baseModel);//删除地址

    void onGetAddressModify(BaseModel baseModel);//编辑地址

    void onGetAddressAdd(BaseModel baseModel);//添加地址

}
