/*
 * Keeps the pending FontRequests so that identical font requests are merged. Callers obtain a
 * request before sending, find one by its four identifying fields, and remove it by request id
 * once its response arrives. The list is created lazily and stays null until the first request is
 * obtained.
 */
package app;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class FontRequestPool {

    private List<FontRequest> requests;

    /**
     * Linear scan that returns the first request matching all four fields, or null; unlike
     * obtainRequest it never creates one.
     */
    FontRequest findRequest(String fontId, String url, String version, String md5) {
        if (requests != null) {
            for (FontRequest request : requests) {
                if (request.matches(fontId, url, version, md5)) {
                    return request;
                }
            }
        }

        return null;
    }

    /**
     * Removes and returns only the first request with this id, or returns null when none matches.
     */
    FontRequest removeRequest(long requestId) {
        if (requests != null) {
            Iterator<FontRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                FontRequest request = iterator.next();
                if (request.getRequestId() == requestId) {
                    iterator.remove();
                    return request;
                }
            }
        }

        return null;
    }

    FontRequest obtainRequest(String fontId, String url, String version, String md5,
                              long requestId) {
        // A match is returned as is, and the requestId argument is then ignored. For example, if
        // request 5 for a font is pending, obtaining the same font with id 9 returns request 5, so
        // its caller must wait for the response tagged 5.
        if (requests != null && !requests.isEmpty()) {
            for (FontRequest request : requests) {
                if (request.matches(fontId, url, version, md5)) {
                    return request;
                }
            }
        }

        if (requests == null) {
            requests = new LinkedList<>();
        }

        FontRequest request = new FontRequest(fontId, url, version, md5, requestId);
        requests.add(request);
        return request;
    }
}
