/*
 * Fluent builder for protobuf requests: setters store a value and return the same builder, and
 * header and urlParam change the maps from the base builder. body sets the nano message that the
 * request serializes when it is sent. build hands the builder to the request constructor, which
 * shares its maps instead of copying them.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

public class BlcPbRequest$Builder extends BaseBlcRequest$Builder
{

    /**
     * If this is left null, building the request body throws IllegalStateException.
     */
    MessageNano pbBody;

    public BlcPbRequest$Builder body(MessageNano pbBody)
    {
        this.pbBody = pbBody;
        return this;
    }

    public BlcPbRequest$Builder callBackUi(boolean callBackUi)
    {
        this.callBackUi = callBackUi;
        return this;
    }

    public BlcPbRequest$Builder cmd(String cmd)
    {
        this.cmd = cmd;
        return this;
    }

    public BlcPbRequest$Builder header(String key, String value)
    {
        // Edits the same map the built request will hold, since build shares it.
        headers.put(key, value);
        return this;
    }

    public BlcPbRequest$Builder listener(RequestListener listener)
    {
        this.listener = listener;
        return this;
    }

    public BlcPbRequest$Builder method(NetRequest.RequestType requestType)
    {
        this.requestType = requestType;
        return this;
    }

    public BlcPbRequest$Builder operionType(int operionType)
    {
        this.operionType = operionType;
        return this;
    }

    public BlcPbRequest$Builder removeHeader(String key)
    {
        headers.remove(key);
        return this;
    }

    public BlcPbRequest build()
    {
        return new BlcPbRequest(this);
    }

    public BlcPbRequest$Builder url(String url)
    {
        this.url = url;
        return this;
    }

    public BlcPbRequest$Builder urlParam(String key, String value)
    {
        urlParams.put(key, value);
        return this;
    }

    public BlcPbRequest$Builder useHttps(boolean useHttps)
    {
        this.useHttps = useHttps;
        return this;
    }

    public BlcPbRequest$Builder version(String requestVersion)
    {
        this.requestVersion = requestVersion;
        return this;
    }

    public BlcPbRequest$Builder()
    {
    }

    /**
     * Copies the base fields and the message reference, not a copy of the message, so changing the
     * message changes what the source request would send. Needs a request that has not yet been
     * released.
     */
    public BlcPbRequest$Builder(BlcPbRequest request)
    {
        super(request);
        pbBody = request.mPbBodyData;
    }
}
