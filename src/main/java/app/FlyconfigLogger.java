package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * Flyconfig logger implementation that implements the FlyconfigLogSink interface.
 * Provides logging capabilities for the Flyconfig configuration system.
 */
public class FlyconfigLogger implements FlyconfigLogSink {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for FlyconfigLogger.
     * Initializes the logger with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public FlyconfigLogger(FlyApp app) {
        flyApp = app;
    }

    /**
     * Outputs a log message to the crash helper system.
     * Uses the "Flyconfig" tag for identification.
     * 
     * @param message the message to log
     */
    @Override
    public void log(String message) {
        // Every message goes to CrashHelper under the fixed tag "Flyconfig".
        CrashHelper.log("Flyconfig", message);
    }

    /**
     * Passes the throwable to the crash helper as a caught exception.
     * 
     * @param throwable the throwable to handle and log
     */
    @Override
    public void logException(Throwable throwable) {
        // The throwable is reported as a caught exception. Unlike SafeCrashReporter, this does not
        // check CrashHelper.isInit first.
        CrashHelper.throwCatchException(throwable);
    }
}
