/*
 * Stand-in for UMeng one-click verify (com.umeng.umverify.listener.UMPreLoginResultListener), which
 * no registry serves: receives the outcome of preparing the login page.
 */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenFailed(String vendor, String ret);
}
