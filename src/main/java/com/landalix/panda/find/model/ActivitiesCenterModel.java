/*
 * Holds the activity center reply: a BaseModel whose list carries one ActivitiesCenter entry per
 * activity. Each entry has an image, an overSign status string, a title, the url it links to and
 * four share fields. The class only stores values through plain getters and setters and adds no
 * checks, so a field the reply leaves out stays null.
 */
package com.landalix.panda.find.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * 活动中心
 */
public class ActivitiesCenterModel extends BaseModel {

    /**
     * Null until setList runs or the reply fills it, so readers must handle both null and an empty
     * list.
     */
    private List<ActivitiesCenter> list;

    public List<ActivitiesCenter> getList() {
        return list;
    }

    public void setList(List<ActivitiesCenter> list) {
        this.list = list;
    }

    public static class ActivitiesCenter {
        /**
         * Every field of an entry is a plain string, so overSign is compared as text and not as a
         * number.
         */
        private String wondefulImg;
        /**
         * "0" 进行中, "1" 已结束
         */
        private String overSign;
        private String title;
        private String url;
        /**
         * The four share fields are stored one by one, so any of them can be null while the others
         * are set.
         */
        private String shareUrl;
        private String shareTitle;
        private String shareSonTitle;
        private String shareImg;

        public String getWondefulImg() {
            return wondefulImg;
        }

        public void setWondefulImg(String wondefulImg) {
            this.wondefulImg = wondefulImg;
        }

        public String getOverSign() {
            return overSign;
        }

        public void setOverSign(String overSign) {
            this.overSign = overSign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareSonTitle() {
            return shareSonTitle;
        }

        public void setShareSonTitle(String shareSonTitle) {
            this.shareSonTitle = shareSonTitle;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }
    }
}
