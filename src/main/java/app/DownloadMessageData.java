/*
 * Bundle of toast fields that DownloadMessageHandler2 reads for message code 2.
 */
package app;

class DownloadMessageData {
    String url;
    int type;
    boolean visible;
    int code;
    long time;
}
