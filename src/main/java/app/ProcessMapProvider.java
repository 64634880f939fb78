package app;

import java.util.Map;

/**
 * Gives ConfigLoader the map of process name to content provider authority.
 */
public interface ProcessMapProvider {

    Map<String, String> getProcessMap();

    String getMainProcessValue();
}
