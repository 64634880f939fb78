package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.services.MonitorLoggerWrapper;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechLog;

/**
 * Sends one voice use log through MonitorLoggerWrapper's binder, off the caller's thread; dropped
 * when the wrapper holds no binder by then.
 */
public class VoiceUseLogTask implements Runnable {
    private final MonitorLoggerWrapper wrapper;
    private final SpeechLog log;

    public VoiceUseLogTask(MonitorLoggerWrapper wrapper, SpeechLog log) {
        this.wrapper = wrapper;
        this.log = log;
    }

    @Override
    public void run() {
        // The binder is read once into a local so that clearing mBinder between the null check and
        // the call cannot break the call.
        IMonitorLogBinder binder = wrapper.mBinder;
        if (binder != null) {
            try {
                // A RemoteException ends the task with the log unsent; run never rethrows it.
                binder.collectVoiceUseLog(log);
            } catch (RemoteException e) {
            }
        }
    }
}
