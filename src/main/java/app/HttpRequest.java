package app;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: url, method, headers, optional body and a caller's tag. Made with
 * {@link HttpRequestBuilder}.
 */
public class HttpRequest {

    final String mUrl;
    final String mMethod;
    final Map<String, String> mHeaders;
    final RequestBody mBody;
    final Object mTag;

    HttpRequest(HttpRequestBuilder builder) {
        mUrl = builder.mUrl;
        mMethod = builder.mMethod;
        // Headers are copied, so later changes to the builder don't reach this request.
        mHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mHeaders));
        mBody = builder.mBody;
        // With no tag given, the request is its own tag, so tag() is never null.
        mTag = builder.mTag != null ? builder.mTag : this;
    }

    public String url() {
        return mUrl;
    }

    public String method() {
        return mMethod;
    }

    public Map<String, String> headers() {
        return mHeaders;
    }

    /**
     * Exact, case-sensitive key lookup.
     */
    public String header(String name) {
        return mHeaders.get(name);
    }

    public RequestBody body() {
        return mBody;
    }

    public Object tag() {
        return mTag;
    }

    public HttpRequestBuilder newBuilder() {
        return new HttpRequestBuilder(this);
    }

    @Override
    public String toString() {
        // A request that is its own tag prints its tag as null.
        return "Request{method=" + mMethod + ", url=" + mUrl + ", tag=" + (mTag != this ? mTag : null) + '}';
    }
}
