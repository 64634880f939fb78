package com.iflytek.download;

/**
 * An http download error carried to the download handler thread.
 */
final class DownloadErrorEvent {

    /**
     * Picks the task whose error the handler passes on.
     */
    long id;

    int type;

    int errorCode;

    String errorDetails;
}
