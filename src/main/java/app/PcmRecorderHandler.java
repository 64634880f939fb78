/*
 * Processes control messages for a PcmRecorder on the handler's looper: releasing the recorder,
 * reporting a recording error or starting its read thread. Error reports and read-thread starts
 * are skipped once the recorder is flagged destroyed, while release always runs. Unknown message
 * codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.PcmRecorder;
import com.iflytek.inputmethod.depend.datacollect.logutil.MscLog;

public class PcmRecorderHandler extends Handler {

    final PcmRecorder recorder;

    public PcmRecorderHandler(PcmRecorder pcmRecorder) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // that thread must already have one.
        super();
        recorder = pcmRecorder;
    }

    @Override
    public void handleMessage(Message message) {
        if (Logging.isDebugLogging()) {
            Logging.d("PcmRecorder", (new StringBuilder("handleMessage msg.what = ")).append(message.what).append(", mDestroyed = ").append(recorder.mDestroyed).append(", threadId = ").append(getLooper().getThread().getName()).toString());
        }
        // 1: release, 2: report a recording error, 3: start the read thread
        switch (message.what) {
            case 1:
                // Not gated on mDestroyed, so the release still runs after destruction has been
                // flagged.
                recorder.releaseReally();
                break;
            case 2:
                // PcmRecorderReadTask sends message 2 one second after it sees recording stop. The
                // error code passed to the listener is fixed.
                if (!recorder.mDestroyed && recorder.mRecordListener != null) {
                    recorder.mRecordListener.onError(801014);
                }
                break;
            case 3:
                if (!recorder.mDestroyed) {
                    if (Logging.isDebugLogging()) {
                        Logging.d("PcmRecorder", "startReadThread");
                    }
                    MscLog.appendLog("startReadThread");
                    recorder.startReadThread();
                }
                break;
            default:
                break;
        }
    }
}
