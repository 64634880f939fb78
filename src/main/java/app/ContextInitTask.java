package app;

import android.content.Context;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.common.directboot.Task;

/**
 * Context initialization task that extends the Task class.
 * Handles the initialization of core services with the provided context.
 */
public class ContextInitTask extends Task {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;
    
    /** The context to be used for service initialization */
    final Context context;

    /**
     * Constructor for ContextInitTask.
     * Initializes the task with the FlyApp instance, task name, and context.
     * 
     * @param app the FlyApp instance
     * @param name the task name for identification
     * @param context the context to be used for service initialization
     */
    public ContextInitTask(FlyApp app, String name, Context context) {
        super(name);
        flyApp = app;
        this.context = context;
    }

    /**
     * Executes the context initialization process.
     * Calls the initCoreServices method on the FlyApp instance with the stored context.
     */
    @Override
    public void run() {
        // Uses the context captured at construction, which may differ from the application context
        // of flyApp.
        flyApp.initCoreServices(context);
    }
}
