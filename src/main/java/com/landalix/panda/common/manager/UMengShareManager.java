/*
 * Shares a web link with a title and description to one platform through UMeng's ShareAction; the
 * context is cast to Activity, so it must be one.
 */
package com.landalix.panda.common.manager;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through UMeng (the callers pass no thumbnail).
 */
public class UMengShareManager {

    public static void shareWeb(Context context, String url, String title, String description, String thumb,
                                SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).share();
    }
}
