/*
 * Stand-in for UMeng one-click verify (com.umeng.umverify.listener.UMTokenResultListener), which no
 * registry serves: receives the JSON of a token request's answer.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
