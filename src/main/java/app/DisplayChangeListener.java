package app;

import android.hardware.display.DisplayManager;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.FlyApp;

/**
 * Display change listener that implements the DisplayManager.DisplayListener interface.
 * Listens for display configuration changes and updates phone info accordingly.
 */
public class DisplayChangeListener implements DisplayManager.DisplayListener {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for DisplayChangeListener.
     * Initializes the listener with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public DisplayChangeListener(FlyApp app) {
        flyApp = app;
    }

    /**
     * Called when a display is added to the system.
     * Notifies PhoneInfoUtils of the display change to update display information.
     * 
     * @param displayId the ID of the added display
     */
    @Override
    public void onDisplayAdded(int displayId) {
        // Every display event, whichever display it concerns, only tells PhoneInfoUtils that
        // display data has changed. The displayId is ignored.
        PhoneInfoUtils.setOnDisplayChanged();
    }

    /**
     * Called when a display is removed from the system.
     * Notifies PhoneInfoUtils of the display change to update display information.
     * 
     * @param displayId the ID of the removed display
     */
    @Override
    public void onDisplayRemoved(int displayId) {
        // Removal is treated the same as any other change, so cached display data is refreshed.
        PhoneInfoUtils.setOnDisplayChanged();
    }

    /**
     * Called when a display's configuration changes.
     * Notifies PhoneInfoUtils of the display change to update display information.
     * 
     * @param displayId the ID of the changed display
     */
    @Override
    public void onDisplayChanged(int displayId) {
        // Configuration changes, such as a rotation or resize, mark display info as changed in the
        // same way.
        PhoneInfoUtils.setOnDisplayChanged();
    }
}
