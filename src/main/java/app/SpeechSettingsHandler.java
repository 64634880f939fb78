/*
 * Carries resource-request outcomes to the settings page on the Looper of the thread that built
 * it. Message 10 shows the request-error alert, 12 starts a download from the AitalkInfo in obj,
 * and other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.AitalkInfo;

class SpeechSettingsHandler extends Handler {
    final SpeechSettingsPage host;

    SpeechSettingsHandler(final SpeechSettingsPage page) {
        super();
        this.host = page;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10: {
                this.host.showRequireError();
                break;
            }
            case 12: {
                this.host.startDownloadFromInfo((AitalkInfo) msg.obj);
                break;
            }
            default: {
                break;
            }
        }
    }
}
