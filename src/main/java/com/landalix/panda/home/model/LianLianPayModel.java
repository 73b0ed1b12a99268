package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * Reply to a LianLian quick pay order: the pay request handed to SecurePayService.
 */
public class LianLianPayModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
