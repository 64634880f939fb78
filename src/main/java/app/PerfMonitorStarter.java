package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.depend.datacollect.apm.ApmHelper;

/**
 * Performance monitoring starter that implements the Runnable interface.
 * Starts various performance monitoring and memory watching services.
 */
public class PerfMonitorStarter implements Runnable {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;
    
    /** Action string that determines which monitoring service to start */
    final String action;

    /**
     * Constructor for PerfMonitorStarter.
     * Initializes the starter with the FlyApp instance and action string.
     * 
     * @param app the FlyApp instance
     * @param action the action string that determines the monitoring service to start
     */
    public PerfMonitorStarter(FlyApp app, String action) {
        flyApp = app;
        this.action = action;
    }

    /**
     * Executes the performance monitoring starter.
     * Checks the action string and starts the appropriate monitoring service.
     */
    @Override
    public void run() {
        // The action is compared against process names. The memory watch sampler starts only for
        // the main process name.
        if ("com.iflytek.inputmethod.oppo".equals(action)) {
            ApmHelper.startMemoryWatchSampler();
        } else if ("com.iflytek.inputmethod.oppo".equals(action) || "com.iflytek.inputmethod.settings".equals(action)) {
            ApmHelper.startBlockDetect(flyApp.getApplicationContext());
        }
    }
}
