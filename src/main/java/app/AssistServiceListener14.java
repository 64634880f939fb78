/*
 * Receives the assist process service for the notice center view. Only while the view is not
 * destroyed does it store the service and reload the notice data. Disconnects are ignored.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener14 implements BundleServiceListener {
    final NoticeCenterView noticeView;

    AssistServiceListener14(NoticeCenterView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onServiceConnected(String name, Object service, int token) {
        if (!this.noticeView.isDestroyed()) {
            this.noticeView.assistProcessService = (AssistProcessService) service;
            this.noticeView.updateNoticeData();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int cause) {
    }
}
