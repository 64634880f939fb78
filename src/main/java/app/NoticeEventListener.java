/*
 * Listener with a single method, onNoticeChanged, that takes no arguments.
 */
package app;

public interface NoticeEventListener {
    void onNoticeChanged();
}
