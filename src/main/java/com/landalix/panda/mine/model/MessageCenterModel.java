/*
 * Holds the newest official notice, with its id and title, for the top of the message centre.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * The newest official notice, shown at the top of the message centre.
 */
public class MessageCenterModel extends BaseModel {

    /**
     * The accessors below are named differently from this field, so a parser that binds by field
     * name maps the key pandaNotice.
     */
    private Notice pandaNotice;

    public Notice getJysqNotice() {
        return pandaNotice;
    }

    public void setJysqNotice(Notice pandaNotice) {
        this.pandaNotice = pandaNotice;
    }

    public static class Notice {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
