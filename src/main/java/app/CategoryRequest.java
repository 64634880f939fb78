/*
 * Registry entry for a category request in flight. It carries the network request id plus up to
 * four lookup keys (module, type, subType and extra), which CategoryRequestMatcher compares to
 * find a pending request that a new caller can join.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.request.AbstractRequest;

import java.util.Arrays;

final class CategoryRequest extends AbstractRequest {
    private String module;

    private String type;

    private String subType;

    private String extra;

    /**
     * Summary form: only module is set.
     */
    CategoryRequest(String module, long requestId) {
        super(requestId);
        this.module = module;
        this.type = null;
        this.subType = null;
    }

    /**
     * Top-category form: module is null.
     */
    CategoryRequest(String type, String subType, long requestId) {
        super(requestId);
        this.module = null;
        this.type = type;
        this.subType = subType;
    }

    CategoryRequest(String type, String module, String extra, long requestId) {
        super(requestId);
        this.module = null;
        this.type = type;
        this.module = module;
        this.extra = extra;
    }

    String getModule() {
        return module;
    }

    String getType() {
        return type;
    }

    String getSubType() {
        return subType;
    }

    String getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal, and the request id is not compared, so
        // entries with the same keys are equal. hashCode uses the same four fields, which keeps it
        // consistent with equals.
        boolean res = false;
        if (obj instanceof CategoryRequest) {
            CategoryRequest request = (CategoryRequest) obj;
            if (TextUtils.equals(module, request.module)
                    && TextUtils.equals(type, request.type)
                    && TextUtils.equals(subType, request.subType)
                    && TextUtils.equals(extra, request.extra)) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public int hashCode() {
        return hashFields(module, type, subType, extra);
    }

    private int hashFields(String... values) {
        return Arrays.hashCode(values);
    }
}
