package app;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP response. The short names are the ones the network layer calls: b() code, d() message,
 * g() body.
 */
public class HttpResponse implements Closeable {

    final HttpRequest mRequest;
    final int mCode;
    final String mMessage;
    final Map<String, String> mHeaders;
    final ResponseBody mBody;

    HttpResponse(HttpResponseBuilder builder) {
        mRequest = builder.mRequest;
        mCode = builder.mCode;
        mMessage = builder.mMessage;
        mHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mHeaders));
        mBody = builder.mBody;
    }

    public HttpRequest request() {
        return mRequest;
    }

    public int code() {
        return mCode;
    }

    public int b() {
        return code();
    }

    public boolean isSuccessful() {
        // True only for 2xx: 200 and 204 pass, while 304 and the builder's unset -1 fail.
        return mCode >= 200 && mCode < 300;
    }

    public String message() {
        return mMessage;
    }

    public String d() {
        return message();
    }

    public String header(String name) {
        // Case-insensitive linear scan; the first match in insertion order wins, and null keys are
        // skipped.
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public Map<String, String> headers() {
        return mHeaders;
    }

    public ResponseBody body() {
        return mBody;
    }

    public ResponseBody g() {
        return body();
    }

    public HttpResponseBuilder newBuilder() {
        // The new builder shares this body object, so closing either response closes the same
        // body.
        return new HttpResponseBuilder(this);
    }

    @Override
    public void close() {
        // A response without a body closes as a no-op.
        if (mBody != null) {
            mBody.close();
        }
    }

    @Override
    public String toString() {
        return "Response{code=" + mCode + ", message=" + mMessage + ", url=" + (mRequest == null ? null : mRequest.url()) + '}';
    }
}
