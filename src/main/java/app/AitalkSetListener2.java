/*
 * Turns offline engine callbacks into messages on the plugin's handler, so each step is finished
 * by the handler rather than inside the callback.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;

class AitalkSetListener2 implements OnAitalkSetListener {
    final OfflineSpeechPlugin outer;

    AitalkSetListener2(OfflineSpeechPlugin offlineSpeechPlugin) {
        this.outer = offlineSpeechPlugin;
    }

    @Override // com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener
    public void onAitalkInit(int err) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginSpeech", "onInitFinish err = " + err);
        }
        // Zero means init succeeded. If a hot-word follow-up was requested, resources below
        // sub-version 2 get message 6 and newer ones get message 11. Otherwise message 1 records
        // the engine as enabled.
        if (err == 0) {
            if (this.outer.enableRequested) {
                if (SpeechHelper.getAitalkResourceSubVer() < 2) {
                    this.outer.handler.sendEmptyMessage(6);
                } else {
                    this.outer.handler.sendEmptyMessage(11);
                }
            } else {
                this.outer.handler.sendEmptyMessage(1);
            }
        } else {
            // Any nonzero code posts failure message 2 and is also passed on to the error
            // collector.
            this.outer.handler.sendEmptyMessage(2);
            SpeechHelper.collectAitalkErr(err, "Aitalk Init Err");
        }
    }

    @Override // com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener
    public void onAitalkDestroy() {
        // Message 4 resets the switch and finishes a pending delete or file install.
        this.outer.handler.sendEmptyMessage(4);
    }

    @Override // com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener
    public void onAitalkAddLexicon(int err) {
    }
}
