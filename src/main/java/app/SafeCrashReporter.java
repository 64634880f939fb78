package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * Crash reporter that implements the CrashLogListener interface.
 * Forwards logs and exceptions to CrashHelper only once it is initialized.
 */
public class SafeCrashReporter implements LogListener {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for SafeCrashReporter.
     * Initializes the reporter with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public SafeCrashReporter(FlyApp app) {
        flyApp = app;
    }

    /**
     * Outputs a log message to the crash helper system.
     * Only logs if the crash helper is properly initialized.
     * 
     * @param tag the log tag for identification
     * @param message the message to log
     */
    @Override
    public void onLog(String tag, String message) {
        // Logs sent before CrashHelper is initialized are dropped, not queued.
        if (CrashHelper.isInit()) {
            CrashHelper.log(tag, message);
        }
    }

    /**
     * Handles exception logging through the crash helper system.
     * Only logs if the crash helper is properly initialized.
     * 
     * @param throwable the throwable to handle and log
     */
    @Override
    public void onError(Throwable throwable) {
        // Errors raised before CrashHelper is initialized are dropped silently.
        if (CrashHelper.isInit()) {
            CrashHelper.throwCatchException(throwable);
        }
    }
}
