/*
 * Holds the user's message list. Each message keeps its id, title, preformatted creation time,
 * full content and a read flag.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * The user's messages, newest first.
 */
public class MessageListModel extends BaseModel {

    /**
     * Null when the response carries no list.
     */
    private List<MessageList> list;

    public List<MessageList> getList() {
        return list;
    }

    public void setList(List<MessageList> list) {
        this.list = list;
    }

    public static class MessageList {

        private String id;
        private String title;
        /**
         * Already formatted for display; it is not parsed.
         */
        private String createDateStr;
        /**
         * The full text is included, so it can be shown without another request.
         */
        private String content;
        /**
         * "0" means unread and "1" read; it is a string, so compare with equals.
         */
        private String messStatus;//0:未读，1:已读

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

        public String getMessStatus() {
            return messStatus;
        }

        public void setMessStatus(String messStatus) {
            this.messStatus = messStatus;
        }
    }
}
