/*
 * Runs LogAgent work on an asynchronous handler by routing each message code to a LogAgent static
 * method. Code 1 goes to handleFIGIInited, 2 to handleServiceConnectedInHandlerThread, 3 and 4
 * collect an ImeLog, and 5 flushes stat logs.
 */
package app;

import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.entity.ImeLog;
import com.iflytek.sdk.thread.handler.AsyncHandler;

public final class LogAgentHandler extends AsyncHandler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // For codes 3 and 4, obj must be an ImeLog or null, or the cast throws.
                LogAgent.collectLogInHandlerThread((ImeLog) msg.obj);
                break;

            case 4:
                LogAgent.collectStatLogInHandlerThread((ImeLog) msg.obj);
                break;

            case 2:
                LogAgent.handleServiceConnectedInHandlerThread();
                break;

            case 5:
                if (Logging.isDebugLogging()) {
                    Logging.d("LogAgent", "process statlog: handle msg " +
                            "MSG_FLUSH_STAT_LOG");
                }
                // The flush is stamped with the time the message is handled, not the time it was
                // sent.
                LogAgent.flushStatLogInHandlerThread(System.currentTimeMillis());
                break;

            case 1:
                LogAgent.handleFIGIInited();
                break;

            default:
                break;
        }
        // Unknown codes do nothing here, and every message, known or not, then goes to the base
        // class.
        super.handleMessage(msg);
    }
}
