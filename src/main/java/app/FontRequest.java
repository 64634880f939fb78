/*
 * Describes one pending font network request. It is identified by font id, url, version and md5,
 * and carries the request id the network layer returns with its response. It also collects every
 * callback waiting on that response, so repeated asks for the same font share one request.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;
import java.util.List;

final class FontRequest {

    private String fontId;

    private String url;

    private String version;

    private String md5;

    private long requestId;

    /**
     * Created on the first addCallback; stays null while nothing has been added.
     */
    private List<LoadCallback<?>> callbacks;

    FontRequest(String fontId, String url, String version, String md5, long requestId) {
        this.fontId = fontId;
        this.url = url;
        this.version = version;
        this.md5 = md5;
        this.requestId = requestId;
    }

    String getUrl() {
        return url;
    }

    String getMd5() {
        return md5;
    }

    long getRequestId() {
        return requestId;
    }

    /**
     * Duplicates are detected with equals, so a callback added twice is kept, and so notified,
     * only once.
     */
    void addCallback(LoadCallback<?> callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            callbacks.add(callback);
        } else {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Returns null, not an empty list, when no callback was ever added.
     */
    List<LoadCallback<?>> getCallbacks() {
        return callbacks;
    }

    boolean matches(String fontId, String url, String version, String md5) {
        // TextUtils.equals treats two nulls as equal, so a request built with a null md5 matches a
        // lookup with a null md5.
        return TextUtils.equals(this.fontId, fontId)
                && TextUtils.equals(this.url, url)
                && TextUtils.equals(this.version, version)
                && TextUtils.equals(this.md5, md5);
    }
}
