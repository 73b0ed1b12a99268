/*
 * Shows short toasts, either given text or a message picked for a failed request. The Throwable
 * overload maps the error with getErrorMsg and hands the result to the text overload, which skips
 * a null context or empty text and shows the toast on the application context.
 */
package com.landalix.panda.common.manager;

import android.content.Context;
import android.widget.Toast;

import com.landalix.panda.common.utils.StringUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Short toasts: a message from the server (nothing for an empty one), or a failed request in
 * words the user can act on.
 */
public class ToastManager {

    public static void showToast(Context context, String msg) {
        if (context == null || StringUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, Throwable e) {
        showToast(context, getErrorMsg(e));
    }

    static String getErrorMsg(Throwable e) {
        // Subclasses are tested first: SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOExceptions, so testing IOException earlier would give
        // them the generic network message.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")，请稍后重试";
        } else if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return "数据异常，请稍后重试";
    }
}
