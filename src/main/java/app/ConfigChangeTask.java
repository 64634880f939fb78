package app;

import android.content.res.Configuration;

import com.iflytek.inputmethod.FlyApp;
import com.iflytek.inputmethod.common.directboot.Task;

/**
 * Configuration change task that extends the Task class.
 * Handles configuration change events in the FlyApp application.
 */
public class ConfigChangeTask extends Task {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;
    
    /** New configuration containing updated system settings */
    final Configuration newConfig;

    /**
     * Constructor for ConfigChangeTask.
     * Initializes the task with the FlyApp instance, task name, and new configuration.
     * 
     * @param app the FlyApp instance
     * @param name the task name for identification
     * @param config the new configuration containing updated system settings
     */
    public ConfigChangeTask(FlyApp app, String name, Configuration config) {
        super(name);
        // The configuration is kept by reference, so the task dispatches the object it was given
        // when built.
        flyApp = app;
        newConfig = config;
    }

    /**
     * Executes the configuration change process.
     * Calls the dispatchConfigurationChanged method on the FlyApp instance.
     */
    @Override
    public void run() {
        // Runs the configuration dispatch later, as a scheduled Task, rather than at the time the
        // change arrives.
        flyApp.dispatchConfigurationChanged(newConfig);
    }
}
