package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assist.services.MonitorLoggerWrapper;
import com.iflytek.inputmethod.depend.assistapp.IMonitorLogBinder;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

/**
 * Sends one interface monitor log through MonitorLoggerWrapper's binder, off the caller's thread;
 * dropped when the wrapper holds no binder by then.
 */
public class MonitorInterfaceLogTask implements Runnable {
    private final MonitorLoggerWrapper wrapper;
    private final InterfaceMonitorLog log;

    public MonitorInterfaceLogTask(MonitorLoggerWrapper wrapper, InterfaceMonitorLog log) {
        this.wrapper = wrapper;
        this.log = log;
    }

    @Override
    public void run() {
        // The binder is read at run time, not at construction, and copied once so the null check
        // and the call use the same reference.
        IMonitorLogBinder binder = wrapper.mBinder;
        if (binder != null) {
            try {
                // A RemoteException drops the log without retry.
                binder.collectInterfaceMonitorLog(log);
            } catch (RemoteException e) {
            }
        }
    }
}
