/*
 * Stand-in for LianLian pay (com.lianlian.base.OnResultListener), which no registry serves:
 * receives the payment's result as JSON (ret_code, ret_msg).
 */
package com.lianlian.base;

import org.json.JSONObject;

public interface OnResultListener {
    void onResult(JSONObject result);
}
