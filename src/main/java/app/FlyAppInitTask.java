package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.common.directboot.Task;

/**
 * FlyApp task that extends the Task class.
 * Runs the FlyApp low memory dispatch.
 */
public class FlyAppInitTask extends Task {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for FlyAppInitTask.
     * Initializes the task with the FlyApp instance and task name.
     * 
     * @param app the FlyApp instance
     * @param name the task name for identification
     */
    public FlyAppInitTask(FlyApp app, String name) {
        super(name);
        flyApp = app;
    }

    /**
     * Calls the dispatchLowMemory method on the FlyApp instance.
     */
    @Override
    public void run() {
        // Low-memory handling is wrapped as a named Task so it runs wherever the task is
        // scheduled, not inline in the caller.
        flyApp.dispatchLowMemory();
    }
}
