/*
 * Stores the assist process service on an ExpressionMyPage once it connects, unless the page is
 * already destroyed; disconnects are ignored, so the stored reference stays in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener13 implements BundleServiceListener {

    final ExpressionMyPage page;

    AssistServiceListener13(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!page.isDestroyed()) {
            page.assistService = (AssistProcessService) service;
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }
}
