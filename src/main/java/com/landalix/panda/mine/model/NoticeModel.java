/*
 * Holds the official notice list. Each notice keeps its id, title, preformatted date and full
 * content, which NoticeListAdapter passes on to the details screen.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Official notices, newest first.
 */
public class NoticeModel extends BaseModel {

    /**
     * Null when the response carries no list.
     */
    private List<NoticeList> list;

    public List<NoticeList> getList() {
        return list;
    }

    public void setList(List<NoticeList> list) {
        this.list = list;
    }

    public static class NoticeList {

        private String id;
        private String title;
        /**
         * Shown as it is in the list and on the details page.
         */
        private String createDateStr;
        /**
         * Travels with the tap to NoticeDetailsActivity, so the details page needs no request of
         * its own.
         */
        private String content;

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

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
