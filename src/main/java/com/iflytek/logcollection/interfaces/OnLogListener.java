/*
 * Callback for reporting log collection states and upload results to a listener.
 */
package com.iflytek.logcollection.interfaces;

public interface OnLogListener {
    void onLogCollect(int collectId, int collectState);
    void onLogUpload(long filePathLength, boolean uploadState);
}
