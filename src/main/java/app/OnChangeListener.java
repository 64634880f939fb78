package app;

/**
 * Told when a value of a PreferenceStore group changes.
 */
public interface OnChangeListener {

    /**
     * group names the PreferenceStore group, and key names the changed entry within it.
     */
    void onChange(String group, String key);
}
