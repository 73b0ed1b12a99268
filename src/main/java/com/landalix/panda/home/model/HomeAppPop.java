/*
 * Response model for the home pop-up request: the BaseModel envelope plus one nested Ad that holds
 * a title, an image address and a url as strings, each behind a plain getter and setter.
 */
package com.landalix.panda.home.model;

import com.landalix.panda.common.base.BaseModel;

public class HomeAppPop extends BaseModel {

    private Ad pandaPopup;

    public Ad getPandaPopup() {
        return pandaPopup;
    }

    public void setPandaPopup(Ad pandaPopup) {
        this.pandaPopup = pandaPopup;
    }

    /**
     * Ad is an inner, non-static class, so each instance is tied to an enclosing HomeAppPop.
     */
    public class Ad{
        private String title;
        private String appImg;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
