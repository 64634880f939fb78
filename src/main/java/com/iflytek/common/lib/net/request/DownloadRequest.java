package com.iflytek.common.lib.net.request;

/**
 * A GET request whose response body is the downloaded content.
 */
public class DownloadRequest extends NetRequest {

    public DownloadRequest() {
        mRequestType = RequestType.GET;
    }

    @Override
    protected void beforeCreateRequest() {
        // Set again before building, so a type changed after construction goes back to GET.
        mRequestType = RequestType.GET;
    }

    @Override
    protected byte[] buildRequestBody() {
        // An empty body, not null, because a GET sends none.
        return new byte[0];
    }
}
