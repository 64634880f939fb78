/*
 * Turns each offline engine callback into a numbered message on the view's shared handler, so that
 * the view reacts on the handler's thread. A successful init posts 11 or 6 when enableFlag asks
 * for the speech dialog, or 1 otherwise. A failed init posts 2 and records the error code, and
 * destroy posts 4.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;

class AitalkSetListener implements OnAitalkSetListener {

    final PluginSpeechView controller;

    AitalkSetListener(PluginSpeechView offlineSpeechView) {
        this.controller = offlineSpeechView;
    }

    @Override
    public void onAitalkInit(int result) {
        if (Logging.isDebugLogging()) {
            Logging.d("PluginSpeech", "onInitFinish err = " + result);
        }
        // Only zero counts as success; any other code goes to the failure branch with that code.
        if (result == 0) {
            // 成功初始化
            if (controller.enableFlag) {
                // A resource sub-version below 2 posts 6 instead of opening the speech dialog
                // through 11.
                if (SpeechHelper.getAitalkResourceSubVer() < 2) {
                    controller.handler.sendEmptyMessage(6);
                }
                else {
                    controller.handler.sendEmptyMessage(11);
                }
            }
            else {
                controller.handler.sendEmptyMessage(1);
            }
        }
        else {
            // 初始化失败
            controller.handler.sendEmptyMessage(2);
            SpeechHelper.collectAitalkErr(result, "Aitalk Init Err");
        }
    }

    @Override
    public void onAitalkAddLexicon(int i) {
    }

    @Override
    public void onAitalkDestroy() {
        controller.handler.sendEmptyMessage(4);
    }
}
