package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.common.directboot.Task;

/**
 * Application startup task that extends the Task class.
 */
public class AppStartTask extends Task {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for AppStartTask.
     * Initializes the task with the FlyApp instance and task name.
     * 
     * @param app the FlyApp instance
     * @param name the task name for identification
     */
    public AppStartTask(FlyApp app, String name) {
        super(name);
        flyApp = app;
    }

    /**
     * Executes the application startup process.
     * Calls the dispatchFigiCreate method on the FlyApp instance.
     */
    @Override
    public void run() {
        // Defers the FIGI create dispatch into a named Task so it can be scheduled with the other
        // startup tasks.
        flyApp.dispatchFigiCreate();
    }
}
