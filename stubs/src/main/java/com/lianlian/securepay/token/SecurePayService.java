/*
 * Stand-in for LianLian pay (com.lianlian.securepay.token.SecurePayService), a payment service that
 * no registry serves. It is not rebuilt: this plain stand-in takes no payment and always answers
 * unpaid, never with the success code "0000".
 */
package com.lianlian.securepay.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lianlian.base.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurePayService {

    /** Answers on the main thread, after the call returns, as a payment page closing would. */
    public static void securePay(Context context, String payInfo, int payType,
                                 final OnResultListener listener, boolean isDebug) {
        final JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "unpaid");
            result.put("ret_msg", "连连支付不可用，未支付");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }
    }
}
