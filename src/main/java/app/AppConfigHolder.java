package app;

import com.iflytek.inputmethod.FlyApp;

import java.util.Map;

/**
 * Holder that implements the ProcessMapProvider interface.
 * Gives access to a map keyed by process name.
 */
public class AppConfigHolder implements ProcessMapProvider {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;
    
    /** Map keyed by process name */
    final Map configMap;

    /**
     * Constructor for AppConfigHolder.
     * Initializes the holder with the FlyApp instance and the map.
     * 
     * @param app the FlyApp instance
     * @param map the map keyed by process name
     */
    public AppConfigHolder(FlyApp app, Map map) {
        // The map is stored by reference, so later changes by the caller show through
        // getProcessMap.
        flyApp = app;
        configMap = map;
    }

    /**
     * Returns the internal map.
     * 
     * @return the map keyed by process name
     */
    @Override
    public Map<String, String> getProcessMap() {
        // Returns the stored map itself, unchecked; callers get whatever raw map was passed in.
        return configMap;
    }

    /**
     * Returns the value stored for the main process "com.iflytek.inputmethod.oppo".
     * 
     * @return the value for the main process
     */
    @Override
    public String getMainProcessValue() {
        // Yields null when the map has no entry for the main process name.
        return (String) configMap.get("com.iflytek.inputmethod.oppo");
    }
}
