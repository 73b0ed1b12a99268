package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * The newest message title and the count of unread messages.
 */
public class MessageNewModel extends BaseModel {

    private String title;
    private int count;//未读数量

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
