/*
 * Reports whether a custom notice is ready to be shown.
 */
package app;

public interface NoticeShowCallback {

    abstract public void onNoticeReady(boolean hasNotice);
}
