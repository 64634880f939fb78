/*
 * Fluent builder for JSON requests: each setter stores a value and returns the same builder, and
 * header and urlParam add to the maps the base builder created. body sets the JSON text that
 * buildRequestBody later sends, and build passes the builder to the request constructor.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

public class BlcJsonRequest$Builder extends BaseBlcRequest$Builder
{

    /**
     * Stays null unless body is called, in which case the built request throws when its body is
     * built.
     */
    String jsonData;

    public BlcJsonRequest build()
    {
        // The request takes the builder's maps by reference, so header or urlParam calls made
        // after build still change that request.
        return new BlcJsonRequest(this);
    }

    public BlcJsonRequest$Builder body(String jsonData)
    {
        this.jsonData = jsonData;
        return this;
    }

    public BlcJsonRequest$Builder callBackUi(boolean callBackUi)
    {
        this.callBackUi = callBackUi;
        return this;
    }

    public BlcJsonRequest$Builder cmd(String cmd)
    {
        this.cmd = cmd;
        return this;
    }

    /**
     * Goes into the shared headers map. The JSON request later puts its own Content-Type and
     * Accept-Encoding values after these, in initCommonUrlParams.
     */
    public BlcJsonRequest$Builder header(String key, String value)
    {
        headers.put(key, value);
        return this;
    }

    public BlcJsonRequest$Builder listener(RequestListener listener)
    {
        this.listener = listener;
        return this;
    }

    public BlcJsonRequest$Builder method(NetRequest.RequestType requestType)
    {
        this.requestType = requestType;
        return this;
    }

    public BlcJsonRequest$Builder operionType(int operionType)
    {
        this.operionType = operionType;
        return this;
    }

    public BlcJsonRequest$Builder removeHeader(String key)
    {
        headers.remove(key);
        return this;
    }

    public BlcJsonRequest$Builder url(String url)
    {
        this.url = url;
        return this;
    }

    public BlcJsonRequest$Builder urlParam(String key, String value)
    {
        urlParams.put(key, value);
        return this;
    }

    public BlcJsonRequest$Builder useHttps(boolean useHttps)
    {
        this.useHttps = useHttps;
        return this;
    }

    public BlcJsonRequest$Builder version(String requestVersion)
    {
        this.requestVersion = requestVersion;
        return this;
    }

    public BlcJsonRequest$Builder()
    {
    }

    /**
     * Copies the base fields through super and then the JSON text, so a request can be rebuilt
     * with changes. It must run before the request is released, because release nulls both.
     */
    public BlcJsonRequest$Builder(BlcJsonRequest request)
    {
        super(request);
        jsonData = request.mJsonData;
    }
}
