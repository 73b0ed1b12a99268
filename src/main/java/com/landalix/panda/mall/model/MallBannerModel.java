/*
 * Holds a list of banners, each with image, url and title strings. A missing list stays null
 * rather than empty, so callers must check before iterating.
 */
package com.landalix.panda.mall.model;

import com.landalix.panda.common.base.BaseModel;
import java.util.List;

/**
 * 商城轮播图
 */
public class MallBannerModel extends BaseModel {

    private List<MallBanner> list;

    public List<MallBanner> getList() {
        return list;
    }

    public void setList(List<MallBanner> list) {
        this.list = list;
    }

    /**
     * One banner entry; its three strings are stored as given, with no checking.
     */
    public static class MallBanner {

        private String img;
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
