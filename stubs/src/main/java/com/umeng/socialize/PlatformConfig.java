/*
 * Stand-in for UMeng share (com.umeng.socialize.PlatformConfig), which no registry serves.
 * It keeps the WeChat app id that the share hands on to the served WeChat OpenSDK.
 */
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
