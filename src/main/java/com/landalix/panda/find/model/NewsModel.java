/*
 * Holds a news list reply: a BaseModel whose list holds News items. Each item has an id, an icon,
 * a title, an HTML body and a creation date that is already text. OneNewModel reuses News for a
 * single article.
 */
package com.landalix.panda.find.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * 行业资讯列表
 */
public class NewsModel extends BaseModel {

    /**
     * Null when the reply carries no list.
     */
    private List<News> list;

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public static class News {
        private String id;
        private String ico;
        private String title;
        /**
         * HTML
         */
        private String content;
        /**
         * Kept as a ready-made string that nothing here parses, so its format is whatever the
         * reply sends.
         */
        private String createDateStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIco() {
            return ico;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }
    }
}
