/*
 * Response body for the welcome request. Besides the code and message inherited from BaseModel, it
 * carries an Ad, read and written through getJysqAd and setJysqAd, and a MapLogoBean of image
 * strings. WelcomePresenter treats a response as usable only when the Ad is non-null and the code
 * is 200. In either case it hands the whole model, MapLogoBean included, to the view's
 * welcomeLogo.
 */
package com.landalix.panda.login.model;

import com.landalix.panda.common.base.BaseModel;

public class WelcomeModel extends BaseModel {

    private MapLogoBean mapLogo;
    /**
     * Exposed through getJysqAd and setJysqAd, not through accessors named after this field.
     */
    private Ad pandaAd;

    public Ad getJysqAd() {
        return pandaAd;
    }

    public void setJysqAd(Ad pandaAd) {
        this.pandaAd = pandaAd;
    }


    public MapLogoBean getMapLogo() {
        return mapLogo;
    }

    public void setMapLogo(MapLogoBean mapLogo) {
        this.mapLogo = mapLogo;
    }


    /**
     * Inner rather than static, so a new Ad needs an enclosing WelcomeModel instance; MapLogoBean
     * below has no such tie.
     */
    public class Ad {
        private String title;
        private String openImg;
        private String appImg;
        private String url;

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

        public String getAppImg() {
            return appImg;
        }

        public void setAppImg(String appImg) {
            this.appImg = appImg;
        }

        public String getOpenImg() {
            return openImg;
        }

        public void setOpenImg(String openImg) {
            this.openImg = openImg;
        }

    }

    /**
     * Plain holder of strings; WelcomePresenter never inspects it, and the view receives it inside
     * the model passed to welcomeLogo.
     */
    public static class MapLogoBean {

        private String firstOpen1;
        private String firstOpen2;
        private String appLogo;
        private String firstOpen3;
        private String firstOpen4;

        public String getFirstOpen1() {
            return firstOpen1;
        }

        public void setFirstOpen1(String firstOpen1) {
            this.firstOpen1 = firstOpen1;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public String getFirstOpen4() {
            return firstOpen4;
        }

        public void setFirstOpen4(String firstOpen4) {
            this.firstOpen4 = firstOpen4;
        }

        public String getFirstOpen3() {
            return firstOpen3;
        }

        public void setFirstOpen3(String firstOpen3) {
            this.firstOpen3 = firstOpen3;
        }

        public String getFirstOpen2() {
            return firstOpen2;
        }

        public void setFirstOpen2(String firstOpen2) {
            this.firstOpen2 = firstOpen2;
        }
    }

}
