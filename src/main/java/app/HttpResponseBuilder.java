package app;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an {@link HttpResponse}.
 */
public class HttpResponseBuilder {

    HttpRequest mRequest;
    /**
     * -1 marks a code that was never set; build() doesn't check it.
     */
    int mCode = -1;
    String mMessage;
    final Map<String, String> mHeaders = new LinkedHashMap<>();
    ResponseBody mBody;

    public HttpResponseBuilder() {
    }

    HttpResponseBuilder(HttpResponse response) {
        mRequest = response.mRequest;
        mCode = response.mCode;
        mMessage = response.mMessage;
        mHeaders.putAll(response.mHeaders);
        // The body reference is shared, not copied; headers are copied into a fresh map.
        mBody = response.mBody;
    }

    public HttpResponseBuilder request(HttpRequest request) {
        mRequest = request;
        return this;
    }

    public HttpResponseBuilder code(int code) {
        mCode = code;
        return this;
    }

    public HttpResponseBuilder message(String message) {
        mMessage = message;
        return this;
    }

    public HttpResponseBuilder header(String name, String value) {
        mHeaders.put(name, value);
        return this;
    }

    public HttpResponseBuilder body(ResponseBody body) {
        mBody = body;
        return this;
    }

    public HttpResponse build() {
        // No field is required; request, message and body may stay null.
        return new HttpResponse(this);
    }
}
