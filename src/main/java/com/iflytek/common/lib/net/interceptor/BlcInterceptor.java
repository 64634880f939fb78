/*
 * Abstract OkHttp interceptor that rewrites each request before it is sent and, optionally, the
 * response that comes back. Subclasses supply extra headers chosen by the request tag and may
 * transform the raw request and response bytes. The two constructor flags decide whether those
 * body hooks run at all. Any other exception raised while rewriting the request is wrapped as
 * FlyLocalNetException code 705, and while rewriting the response as code 712.
 */
package com.iflytek.common.lib.net.interceptor;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyLocalNetException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import java.io.IOException;
import java.util.Map;

/**
 * 网络拦截器，实现Interceptor的intercept方法。
 * 可设置请求头，并可按需处理请求体和响应体
 */
public abstract class BlcInterceptor implements Interceptor {

    public static final String UTF_8 = "UTF-8";

    /**
     * When true, a non-null request body is read fully and replaced by the output of
     * processRequestBody; when false, the body is forwarded untouched.
     */
    protected boolean setRequestBody;
    protected boolean setResponseBody;

    protected BlcInterceptor(boolean setRequestBody, boolean setResponseBody) {
        this.setRequestBody = setRequestBody;
        this.setResponseBody = setResponseBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        Request.Builder builder = request.newBuilder();
        Request newRequest;
        try {
            Map<String, String> headers = requestHeader(tag);
            if (headers != null && !headers.isEmpty()) {
                // addHeader
                for (String key : headers.keySet()) {
                    // header() replaces any existing value with the same name. Values are
                    // sanitized first because OkHttp throws on control or non-ASCII characters in
                    // header values.
                    builder.header(key, checkHeaderValue(headers.get(key)));
                }
            }

            if (request.body() != null && setRequestBody) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                // The whole body is buffered in memory, and the replacement is created with a null
                // media type, so the original Content-Type of the body is not carried over.
                byte[] bytes = buffer.readByteArray();
                builder.method(request.method(), RequestBody.create(null, processRequestBody(bytes, tag)));
            }
            newRequest = builder.build();
        } catch (Exception e) {
            if (e instanceof FlyLocalNetException) {
                throw e;
            } else {
                // Only the message and cause of the original exception are kept in the wrapper.
                throw new FlyLocalNetException(705, e.getMessage(), e.getCause());
            }
        }

        Response response = chain.proceed(newRequest);
        //判断请求响应是否成功
        int code = response.code();
        try {
            // The range is inclusive at both ends, so 300 is processed too, while a 404 or 500 is
            // returned untouched.
            if (code >= 200 && code <= 300 && setResponseBody) {
                // The rebuilt response points at the original request, not the rewritten
                // newRequest.
                Response.Builder responseBuilder = response.newBuilder().request(request);
                ResponseBody body = response.body();
                if (body != null) {
                    // bytes() consumes the original body, so the response must be rebuilt with a
                    // new body; the original content type is kept.
                    byte[] bytes = response.body().bytes();
                    if (body != null)
                        responseBuilder.body(ResponseBody.create(body.contentType(), processResponseBody(bytes, tag)));
                }
                response = responseBuilder.build();
            }
        } catch (Exception e) {
            if (e instanceof FlyLocalNetException) {
                throw e;
            } else {
                throw new FlyLocalNetException(712, e.getMessage(), e.getCause());
            }
        }

        return response;
    }

    /**
     * request interceptor. intercept request headers .
     *
     * @param tag tag of the raw request
     * @return key:header,value:header value
     */
    protected abstract Map<String, String> requestHeader(Object tag);

    /**
     * request interceptor.intercept request body .
     *
     * @param tag tag of the raw request
     */
    protected abstract byte[] processRequestBody(byte[] requestBody, Object tag) throws FlyLocalNetException;

    /**
     * request interceptor.intercept response body .
     *
     * @param tag tag of the raw request
     */
    protected abstract byte[] processResponseBody(byte[] response, Object tag) throws FlyLocalNetException;


    /**
     * Replaces every character below 32 except tab, and every character from 127 up, with '*'; for
     * example "a\nb" becomes "a*b". Null or empty values are returned as they are.
     */
    private String checkHeaderValue(String headkey) {
        if (!TextUtils.isEmpty(headkey)) {
            int length = headkey.length();
            for (int i = 0; i < length; i++) {
                char ch = headkey.charAt(i);
                if ((ch <= 31 && ch != 9) || ch >= 127) {
                    headkey = headkey.replace(ch, '*');
                }
            }
        }
        return headkey;
    }
}
