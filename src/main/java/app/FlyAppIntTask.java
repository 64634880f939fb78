package app;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.common.directboot.Task;

/**
 * FlyApp task that extends the Task class.
 * Runs the FlyApp memory trim dispatch with an integer parameter.
 */
public class FlyAppIntTask extends Task {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;
    
    /** Integer parameter for task execution */
    final int value;

    /**
     * Constructor for FlyAppIntTask.
     * Initializes the task with the FlyApp instance, task name, and integer value.
     * 
     * @param app the FlyApp instance
     * @param name the task name for identification
     * @param value the integer parameter for task execution
     */
    public FlyAppIntTask(FlyApp app, String name, int value) {
        super(name);
        flyApp = app;
        this.value = value;
    }

    /**
     * Calls the dispatchTrimMemory method on the FlyApp instance with the stored value.
     */
    @Override
    public void run() {
        // The trim level is captured when the task is built, so the value passed here is the one
        // from that moment, not a later one.
        flyApp.dispatchTrimMemory(value);
    }
}
