package app;

import com.iflytek.inputmethod.FlyApp;

/**
 * Application post-initialization task runner that implements the Runnable interface.
 * Handles post-initialization tasks such as service binding and display registration.
 */
public class AppPostInitRunner implements Runnable {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for AppPostInitRunner.
     * Initializes the runner with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public AppPostInitRunner(FlyApp app) {
        flyApp = app;
    }

    /**
     * Executes post-initialization tasks.
     * Performs assist service binding and display registration.
     */
    @Override
    public void run() {
        // Assist binding is dispatched before display registration, in this fixed order.
        flyApp.bindAssistService();
        flyApp.registerDisplayListener();
    }
}
