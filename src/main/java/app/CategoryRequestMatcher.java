/*
 * Lookup key for finding a pending CategoryRequest in the request registry: all four keys must
 * equal the request's, and a null key matches only a null field.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.request.AbstractRequest;
import com.iflytek.inputmethod.blc.request.RequestMatcher;

final class CategoryRequestMatcher implements RequestMatcher {
    private String module;

    private String type;

    private String subType;

    private String extra;

    @Override
    public boolean match(AbstractRequest request) {
        // Assumes the registry holds only CategoryRequest entries; an entry of any other type
        // would fail this cast.
        return this.matchesRequest((CategoryRequest) request);
    }

    void setKeys(String module, String type, String subType, String extra) {
        this.module = module;
        this.type = type;
        this.subType = subType;
        this.extra = extra;
    }

    public boolean matchesRequest(CategoryRequest request) {
        return request != null
                && TextUtils.equals(module, request.getModule())
                && TextUtils.equals(type, request.getType())
                && TextUtils.equals(subType, request.getSubType())
                && TextUtils.equals(extra, request.getExtra());
    }
}
