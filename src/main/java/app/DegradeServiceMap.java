package app;

import com.iflytek.inputmethod.FlyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Service degradation configuration provider that implements the DegradeServiceProvider interface.
 * Provides mapping of process names to their corresponding degrade services.
 */
public class DegradeServiceMap implements DegradeServiceProvider {
    
    /** Reference to the main FlyApp application instance */
    final FlyApp flyApp;

    /**
     * Constructor for DegradeServiceMap.
     * Initializes the provider with the FlyApp instance.
     * 
     * @param app the FlyApp instance
     */
    public DegradeServiceMap(FlyApp app) {
        flyApp = app;
    }

    /**
     * Provides service degradation configuration mapping.
     * 
     * @return HashMap containing process name to service class mapping
     */
    @Override
    public Map<String, String> getDegradeServices() {
        // A new map is built on each call, so callers may change it without affecting later calls.
        // Only the main process has a degrade service.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("com.iflytek.inputmethod.oppo", "com.iflytek.inputmethod.remote.config.MainDegradeService");
        return map;
    }
}
