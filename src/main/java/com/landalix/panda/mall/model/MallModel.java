/*
 * Holds a list of products that reuses HomeMallModel.Mall as its element type; the list stays null
 * until set.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.home.model.HomeMallModel;
import java.util.List;

/**
 * 商城商品列表
 */
public class MallModel extends BaseModel {

    private List<HomeMallModel.Mall> list;

    public List<HomeMallModel.Mall> getList() {
        return list;
    }

    public void setList(List<HomeMallModel.Mall> list) {
        this.list = list;
    }
}
