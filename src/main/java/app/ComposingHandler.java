/*
 * Runs composing bookkeeping on the handler's thread, chosen by message code: 1 discards leftover
 * pending lengths and the composing length on the shared ComposingManager, 2 passes a
 * SelectionInfo's new selection to sendDeleteKeys, and 3 flushes spanned text.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;

class ComposingHandler extends Handler {
    final ComposingManager composer;

    ComposingHandler(ComposingManager composer) {
        super();
        this.composer = composer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // Acts only when something is left over. Debug output lists each pending entry and
                // the stale composing length, and then both are reset to empty and zero.
                if (composer.pendingLengths != null &&
                        (!composer.pendingLengths.isEmpty() || composer.composingLength != 0)) {
                    if (Logging.isDebugLogging() && (!composer.pendingLengths.isEmpty() && composer.hasPendingLength()) == true) {
                        Logging.d("Composing", "something error!");
                        for (int i = 0;i < composer.pendingLengths.size();i++) {
                            Logging.d("Composing", String.format("array %d", composer.pendingLengths.get(i)));
                        }
                    }
                    if (Logging.isDebugLogging() && composer.composingLength != 0) {
                        Logging.d("Composing", String.format("index %d", composer.composingLength));
                    }
                    composer.pendingLengths.clear();
                    composer.composingLength = 0;
                }
                break;
            case 2:
                // The sender must put a SelectionInfo in obj; only its new selection bounds are
                // used.
                SelectionInfo info = (SelectionInfo) msg.obj;
                if (Logging.isDebugLogging()) {
                    Logging.d("Composing", "mHandler info.newSelStart = " + info.newSelStart + ", info.newSelEnd = " + info.newSelEnd);
                }
                composer.sendDeleteKeys(info.newSelStart, info.newSelEnd);
                break;
            case 3:
                composer.flushSpannedText();
                break;
        }
    }
}
