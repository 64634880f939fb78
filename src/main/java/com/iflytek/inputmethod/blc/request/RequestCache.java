package com.iflytek.inputmethod.blc.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The results of finished requests, kept by their request, so that a request equal to one already
 * answered is answered from here. A result stored for an equal request replaces the old one.
 */
public class RequestCache<T extends AbstractRequest> {

    /**
     * Insertion order is kept, so findResponse returns the earliest stored match. Replacing an
     * equal key keeps its old position. Keys are judged by equals and hashCode.
     */
    private final Map<T, Object> mResponses = new LinkedHashMap<T, Object>();

    public synchronized void addRequest(T request, Object response) {
        if (request != null) {
            // A null response may be stored, and findResponse then returns the same null as no
            // match.
            mResponses.put(request, response);
        }
    }

    /**
     * The result stored for the first request the matcher accepts, or null.
     */
    public synchronized Object findResponse(RequestMatcher matcher) {
        if (matcher != null) {
            for (Map.Entry<T, Object> entry : mResponses.entrySet()) {
                if (matcher.match(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }
}
