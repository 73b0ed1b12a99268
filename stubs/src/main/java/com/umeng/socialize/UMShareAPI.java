/*
 * Stand-in for UMeng share (com.umeng.socialize.UMShareAPI), which no registry serves. WeChat
 * shares are sent through the served WeChat OpenSDK, and WeChat's answer comes back through
 * WXCallbackActivity; QQ has no served SDK, so a QQ share reports an error.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Platforms that answer through an activity result would be handled here. WeChat answers
     * through WXCallbackActivity instead, and no other platform is served, so there is nothing to
     * deliver.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(Context from, SHARE_MEDIA platform, UMWeb web, UMShareListener listener) {
        UMShareListener callback = listener != null ? listener : new SilentListener();
        callback.onStart(platform);
        if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE) {
            callback.onError(platform, new Throwable(platform + " share is not available"));
            return;
        }
        String appId = PlatformConfig.getWeixinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(from, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            callback.onError(platform, new Throwable("WeChat is not installed"));
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(web.toUrl()));
        message.title = web.getTitle();
        message.description = web.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        pendingPlatform = platform;
        pendingListener = callback;
        if (!api.sendReq(req)) {
            pendingListener = null;
            callback.onError(platform, new Throwable("WeChat refused the share"));
        }
    }

    /** WeChat's answer to the pending share, handed on by WXCallbackActivity. */
    public void onWeixinResp(BaseResp resp) {
        UMShareListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onResult(pendingPlatform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(pendingPlatform);
        } else {
            listener.onError(pendingPlatform, new Throwable(resp.errStr));
        }
    }

    private static class SilentListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
