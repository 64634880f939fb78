// Stand-in for the voice ad SDK's script bridge (com.iflytek.voicead, not in the tree): calls a named handler of the landing page's script with one string and hands the script's answer back.
package com.iflytek.voicead.web;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import app.BridgeResultCallback;

public class ScriptBridge {

    private final WebView webView;

    public ScriptBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * Runs window.handlerName(data) in the page when the page defines it; the callback, if any,
     * gets the script's result as JSON text.
     */
    public void callHandler(String handlerName, String data, final BridgeResultCallback callback) {
        String script = "window." + handlerName + " && window." + handlerName + "(" + JSONObject.quote(data) + ")";
        ValueCallback<String> resultCallback = null;
        if (callback != null) {
            resultCallback = new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    callback.onResult(value);
                }
            };
        }
        webView.evaluateJavascript(script, resultCallback);
    }
}
