/*
 * Wraps a single NewsModel.News under the field name list, so a one-article reply reuses the news
 * item shape.
 */
package com.landalix.panda.find.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * 单条资讯，list 为一个对象
 */
public class OneNewModel extends BaseModel {

    private NewsModel.News list;

    public NewsModel.News getList() {
        return list;
    }

    public void setList(NewsModel.News list) {
        this.list = list;
    }
}
