package app;

/**
 * Generic value callback.
 */
public interface ValueCallback {
    /**
     * Notify the callback that a value (with a type tag) changed.
     *
     * @param type value type/tag
     * @param value new value; may be null
     */
    void accept(int type, Object value);
}
