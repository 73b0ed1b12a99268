/*
 * Holds the home banner reply as a list of Banner items. Each item has an image, a title, the url
 * to open and four share fields. Banner has getters only, so its values come from code that writes
 * the fields directly.
 */
package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

import java.util.List;

/**
 * Home page banners. Each one opens its url in a web page; the share fields are passed on only
 * when shareUrl is set.
 */
public class HomeBannerModel extends BaseModel {

    /**
     * This is the only member with a setter, and it is null when the reply has no list.
     */
    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    public static class Banner {
        private String bannerImg;
        private String title;
        private String url;
        private String shareUrl;
        private String shareTitle;
        private String shareSonTitle;
        private String shareImg;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareSonTitle() {
            return shareSonTitle;
        }

        public String getShareImg() {
            return shareImg;
        }
    }
}
