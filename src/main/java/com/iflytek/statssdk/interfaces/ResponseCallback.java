/*
 * Callback that receives either a coded result with a JSON body and message, or a bare JSON
 * response.
 */
package com.iflytek.statssdk.interfaces;

import org.json.JSONObject;

public interface ResponseCallback {

    void onResult(final int code, final JSONObject result, final String msg);

    void onResponse(final JSONObject result);

}
