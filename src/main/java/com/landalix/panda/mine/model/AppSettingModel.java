/*
 * Holds the app version settings response: the newest version, the lowest version still supported,
 * a force-update flag, a download url and a message. All values are strings, and whatever compares
 * versions has to parse them itself.
 */
package com.landalix.panda.mine.model;

import com.landalix.panda.common.base.BaseModel;

/**
 * App version response: the newest version, the lowest one still supported and how to update.
 */
public class AppSettingModel extends BaseModel {

    /**
     * Null if the response lacks the app block.
     */
    private App app;

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public static class App {

        /**
         * Stored as text, so comparing it as a string would order "1.10" before "1.9".
         */
        private String version;//最新版本号
        private String minVersion;//最低支持的版本号
        /**
         * "1" means a forced update and "0" an optional one; it is a string, so compare with
         * equals.
         */
        private String updateSign;//0 非强更  1 强更
        /**
         * Location of the update package or page.
         */
        private String url;
        /**
         * Text to show the user with the update prompt.
         */
        private String msg;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public String getUpdateSign() {
            return updateSign;
        }

        public void setUpdateSign(String updateSign) {
            this.updateSign = updateSign;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
