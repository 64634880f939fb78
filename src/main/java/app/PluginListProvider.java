package app;

import com.iflytek.inputmethod.FlyApp;

import java.util.List;

/**
 * Plugin list provider that implements the FlyconfigListProvider interface.
 * Provides access to the list of available configurations.
 */
public class PluginListProvider implements FlyconfigListProvider {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for PluginListProvider.
     * Initializes the provider with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public PluginListProvider(FlyApp app) {
        flyApp = app;
    }

    /**
     * Retrieves the configuration list from the FlyApp instance.
     * 
     * @return List of FlyconfigItem objects
     */
    @Override
    public List<FlyconfigItem> getConfigs() {
        // Delegates to FlyApp on each call; this provider keeps no copy of the list.
        return flyApp.getConfigList();
    }
}
