package app;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an {@link HttpRequest}. The short names are the ones the network layer calls:
 * a(String) url, a(Object) tag, b(String, String) add header, a(RequestBody) POST, a() GET,
 * b() build.
 */
public class HttpRequestBuilder {

    String mUrl;
    String mMethod = "GET";
    final Map<String, String> mHeaders = new LinkedHashMap<>();
    RequestBody mBody;
    Object mTag;

    public HttpRequestBuilder() {
    }

    HttpRequestBuilder(HttpRequest request) {
        mUrl = request.mUrl;
        mMethod = request.mMethod;
        mHeaders.putAll(request.mHeaders);
        mBody = request.mBody;
        // A request that was its own tag hands back null, so the rebuilt request tags itself, not
        // the old one.
        mTag = request.mTag != request ? request.mTag : null;
    }

    public HttpRequestBuilder url(String url) {
        if (url == null) {
            throw new NullPointerException("url == null");
        }
        mUrl = url;
        return this;
    }

    /**
     * Forwards to url(); the network layer calls it by this name.
     */
    public HttpRequestBuilder a(String url) {
        return url(url);
    }

    public HttpRequestBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public HttpRequestBuilder a(Object tag) {
        return tag(tag);
    }

    /**
     * Sets the header, replacing any value it had.
     */
    public HttpRequestBuilder header(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public HttpRequestBuilder addHeader(String name, String value) {
        String old = mHeaders.get(name);
        // Joins repeats with a comma: adding Accept "a" and then "b" gives "a,b".
        mHeaders.put(name, old == null ? value : old + "," + value);
        return this;
    }

    public HttpRequestBuilder b(String name, String value) {
        return addHeader(name, value);
    }

    public HttpRequestBuilder removeHeader(String name) {
        mHeaders.remove(name);
        return this;
    }

    public HttpRequestBuilder method(String method, RequestBody body) {
        mMethod = method;
        // The body is replaced too; get() passes null, which drops any earlier POST body.
        mBody = body;
        return this;
    }

    public HttpRequestBuilder get() {
        return method("GET", null);
    }

    public HttpRequestBuilder a() {
        return get();
    }

    public HttpRequestBuilder post(RequestBody body) {
        return method("POST", body);
    }

    public HttpRequestBuilder a(RequestBody body) {
        return post(body);
    }

    public HttpRequest build() {
        // The url is the only required field; the method defaults to GET.
        if (mUrl == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(this);
    }

    public HttpRequest b() {
        return build();
    }
}
