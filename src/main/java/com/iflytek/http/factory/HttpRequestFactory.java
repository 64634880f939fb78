/*
 * Static helpers that create HTTP request objects. Simple and download requests are built around
 * the given HttpContext. The GET request instead copies credentials and host from the context.
 */
package com.iflytek.http.factory;

import com.iflytek.http.impl.HttpDownloadRequest;
import com.iflytek.http.impl.HttpSimpleGetRequest;
import com.iflytek.http.impl.HttpSimpleRequestImpl;
import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.http.interfaces.HttpDownload;
import com.iflytek.http.interfaces.HttpSimpleRequest;

public class HttpRequestFactory {

    public static HttpSimpleRequest newSimpleRequestInstance(int id, HttpContext context) {

        return new HttpSimpleRequestImpl(id, context);
    }

    public static HttpSimpleRequest newSimpleRequestInstance(long responseId, int id,
            HttpContext context) {

        return new HttpSimpleRequestImpl(responseId, id, context);
    }

    /**
     * Only the context's credentials and host are copied, so later changes to the context do not
     * reach this request.
     */
    public static HttpSimpleGetRequest newSimpleGetInstance(HttpContext context) {
        HttpSimpleGetRequest request = new HttpSimpleGetRequest();

        request.setUserPasswordCred(context.getUserPasswordCred());

        request.setHttpHost(context.getHttpHost());

        return request;
    }

    public static HttpDownload newDownloadRequestInstance(int id, HttpContext context) {

        return new HttpDownloadRequest(context);
    }

    /**
     * This overload passes both the responseId and the id through to the download request.
     */
    public static HttpDownload newDownloadRequestInstance(long responseId, int id,
            HttpContext context) {

        return new HttpDownloadRequest(responseId, id, context);
    }
}
