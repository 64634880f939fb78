package app;

import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.OnCustomCandFinishListener;

/**
 * The custom-candidate page's listener on the main process: a finished load (what 1) or update
 * (what 2) is handed to the page's handler, which runs it on the page's thread.
 */
class CustomCandPageFinishListener implements OnCustomCandFinishListener {

    final CustomCandPage page;

    CustomCandPageFinishListener(CustomCandPage page) {
        this.page = page;
    }

    @Override
    public void onLoadFinish(CustomCandData data) {
        // This only posts a message. The data object travels in the message, so it is read on the
        // handler's thread and not on this call's thread.
        page.handler.obtainMessage(1, data).sendToTarget();
    }

    @Override
    public void onUpdateFinish(CustomCandData data) {
        page.handler.obtainMessage(2, data).sendToTarget();
    }
}
