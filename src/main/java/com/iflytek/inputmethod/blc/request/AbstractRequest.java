package com.iflytek.inputmethod.blc.request;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A pending server request, told by its request id, with the callbacks waiting for its result.
 */
public abstract class AbstractRequest {

    private final long mRequestId;
    private final List<LoadCallback> mCallbacks = new ArrayList<LoadCallback>();

    protected AbstractRequest(long requestId) {
        mRequestId = requestId;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /**
     * Adds a callback once; a callback already waiting is not added again.
     */
    public void addCallback(LoadCallback callback) {
        // Duplicates are judged by equals; null is ignored.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * The waiting callbacks, typed as the caller holds them (raw or with their data type).
     */
    @SuppressWarnings("unchecked")
    public <C> List<C> getCallbacks() {
        // Returns the live list, not a copy. The cast is unchecked, so a wrong C fails only where
        // an element is used.
        return (List<C>) (List<?>) mCallbacks;
    }
}
