/*
 * Stand-in for UMeng one-click verify (com.umeng.umverify.model.UMTokenRet), which no registry
 * serves: the answer of a token request, read from the JSON the token listener receives.
 */
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {

    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getToken() {
        return token;
    }
}
