package com.iflytek.inputmethod.blc.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The pending requests of a loader: a request is added once (an equal one already pending is
 * refused), found by a matcher, and taken out by its id when its result arrives.
 */
public class Requests<T extends AbstractRequest> {

    private final List<T> mRequests = new ArrayList<T>();

    /**
     * Returns false, adding nothing, when an equal request is already pending.
     */
    public synchronized boolean addRequest(T request) {
        // Duplicates are judged by equals, not by request id.
        if (request == null || mRequests.contains(request)) {
            return false;
        }
        mRequests.add(request);
        return true;
    }

    /**
     * The first pending request the matcher accepts, or null.
     */
    public synchronized T getRequest(RequestMatcher matcher) {
        // A null matcher finds nothing.
        if (matcher != null) {
            for (T request : mRequests) {
                if (matcher.match(request)) {
                    return request;
                }
            }
        }
        return null;
    }

    /**
     * Removes and returns the pending request with this id, or null.
     */
    public synchronized T popRequest(long requestId) {
        Iterator<T> it = mRequests.iterator();
        while (it.hasNext()) {
            T request = it.next();
            // Matched by id, not by equals; only the first request with this id is removed.
            if (request.getRequestId() == requestId) {
                it.remove();
                return request;
            }
        }
        return null;
    }

    public synchronized void clear() {
        mRequests.clear();
    }
}
