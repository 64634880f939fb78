/*
 * Bridges the notice load to KeyAdNoticeManager: a successful load hands the notice list to
 * dispatchNotices, which builds the key animations.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;

import java.util.List;

class ActiveNoticeLoadCallback implements ListLoadCallback {
    final KeyAdNoticeManager manager;

    ActiveNoticeLoadCallback(KeyAdNoticeManager keyAdNoticeManager) {
        manager = keyAdNoticeManager;
    }

    @Override
    public void onLoadSuccess(Object result, boolean exhausted) {
        // The result is cast to a notice list without a check, and the exhausted flag is ignored.
        onNoticesLoaded((List<NoticeAnimation>) result, exhausted);
    }

    public void onNoticesLoaded(List<NoticeAnimation> notices, boolean exhausted) {
        manager.dispatchNotices(notices);
    }

    @Override
    public void onLoadFail() {

    }
}
