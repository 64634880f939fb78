/*
 * Holds the shared settings for a request before it is built. The no-argument form starts with UI
 * callback on, plain http, POST and empty parameter and header maps. The copy form takes every
 * field back out of an existing request.
 */
package com.iflytek.inputmethod.blc.net.request;

import app.ParamMap;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

import java.util.Map;

public class BaseBlcRequest$Builder
{

    protected boolean callBackUi;
    protected Map<String, String> headers;
    protected int operionType;
    protected String requestVersion;
    protected String cmd;
    protected boolean useHttps;
    protected String url;
    protected RequestListener listener;
    protected NetRequest.RequestType requestType;
    protected Map<String, String> urlParams;

    public BaseBlcRequest$Builder()
    {
        callBackUi = true;
        useHttps = false;
        requestType = NetRequest.RequestType.POST;
        urlParams = new ParamMap<>();
        headers = new ParamMap<>();
    }

    /**
     * Defaults are set first and then overwritten from the request. The maps are taken by
     * reference, so edits through this builder change the maps the source request holds. Copy
     * before the request is released, because release sets these fields to null.
     */
    public BaseBlcRequest$Builder(BaseBlcRequest request)
    {
        callBackUi = true;
        useHttps = false;
        requestType = NetRequest.RequestType.POST;
        urlParams = new ParamMap<>();
        headers = new ParamMap<>();
        operionType = request.mOperionType;
        requestVersion = request.mRequestVersion;
        cmd = request.mCmd;
        callBackUi = request.mCallBackUi;
        useHttps = request.mUseHttps;
        url = request.mUrl;
        requestType = request.mRequestType;
        urlParams = request.mUrlParams;
        headers = request.mHeaders;
        listener = request.mRequestListener;
    }
}
