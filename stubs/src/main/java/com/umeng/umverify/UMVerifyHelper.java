/*
 * Stand-in for UMeng one-click verify (com.umeng.umverify.UMVerifyHelper), a carrier sign-in
 * service that no registry serves. It is not rebuilt: this plain stand-in always reports the
 * one-click environment unavailable (there is no carrier network to ask), so the app's code goes
 * its fallback way, and a token request answers through the token listener as failed.
 */
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {

    private static final String UNAVAILABLE =
            "{\"code\":\"unavailable\",\"msg\":\"one-click login is not available here\"}";

    private final UMTokenResultListener tokenListener;

    private UMVerifyHelper(UMTokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener tokenListener) {
        return new UMVerifyHelper(tokenListener);
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", UNAVAILABLE);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (tokenListener != null) {
            tokenListener.onTokenFailed(UNAVAILABLE);
        }
    }

    /** No login page is ever shown by this stand-in, so there is none to close. */
    public void quitLoginPage() {
    }
}
