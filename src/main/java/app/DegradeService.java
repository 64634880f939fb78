package app;

import android.os.Bundle;

/**
 * The config degrade service of a process (DegradeServiceMap names it): reads and writes config
 * values through ConfigLoader. Calls: "g" get, "s" set, "r" remove, with the arguments "type",
 * "key" and "value"; the result is returned under "rv".
 */
public class DegradeService extends BaseDegradeService {
    public static final String ARG_TYPE = "type";
    public static final String ARG_KEY = "key";
    public static final String ARG_VALUE = "value";
    public static final String RESULT = "rv";

    @Override
    public Bundle call(String method, Bundle args) {
        Bundle result = new Bundle();
        // A missing method, argument bundle, type or key gives an empty bundle without "rv".
        if (method == null || args == null) {
            return result;
        }
        String type = args.getString(ARG_TYPE);
        String key = args.getString(ARG_KEY);
        if (type == null || key == null) {
            return result;
        }
        switch (method) {
            case "g":
                result.putString(RESULT, ConfigLoader.getString(type, key, args.getString(ARG_VALUE)));
                break;
            case "s": {
                String value = args.getString(ARG_VALUE);
                ConfigLoader.setString(type, key, value);
                // The notification follows the write and carries the value just stored.
                notifyConfigChange(type, key, value);
                break;
            }
            case "r":
                ConfigLoader.remove(type, key);
                // A removal is reported as a change to null.
                notifyConfigChange(type, key, null);
                break;
            default:
                break;
        }
        return result;
    }
}
