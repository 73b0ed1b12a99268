/*
 * Stand-in for UMeng share (com.umeng.socialize.ShareAction), which no registry serves. A web
 * share to WeChat is handed on to the served WeChat OpenSDK; QQ has no served SDK and shares
 * nothing.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        UMShareAPI.get(activity).share(activity, platform, web);
    }
}
