package app;

import java.util.Map;

/**
 * Gives ConfigLoader the map of process name to the service class used when the provider of that
 * process can't be reached.
 */
public interface DegradeServiceProvider {

    /**
     * Keys are process names and values the class names of the fallback services.
     */
    Map<String, String> getDegradeServices();
}
