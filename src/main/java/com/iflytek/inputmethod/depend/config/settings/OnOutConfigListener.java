package com.iflytek.inputmethod.depend.config.settings;

import java.util.List;

/**
 * Listener for changes of a config group ("setting", "runconfig", ...). The first argument of
 * each callback is the group name; the list holds the keys that changed or were removed.
 */
public interface OnOutConfigListener {

    /**
     * keys lists every key of the group that changed in this one notification.
     */
    void onConfigChange(String type, List<String> keys);

    void onConfigRemove(String type, List<String> keys);

    /**
     * Reports a failure for the group named by type; error carries text, not keys.
     */
    void onConfigError(String type, String error);
}
