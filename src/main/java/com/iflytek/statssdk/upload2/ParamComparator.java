package com.iflytek.statssdk.upload2;

import java.util.Comparator;

/**
 * Orders the upload parameters by key, ignoring case, so the form fields go out in a stable order.
 */
final class ParamComparator implements Comparator<String> {

    final FileUploadRequest request;

    ParamComparator(FileUploadRequest request) {
        this.request = request;
    }

    @Override
    public int compare(String a, String b) {
        int c = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        // Keys equal but for case fall back to case-sensitive order ("A" before "a"), so distinct
        // keys never compare as 0.
        return c != 0 ? c : a.compareTo(b);
    }
}
