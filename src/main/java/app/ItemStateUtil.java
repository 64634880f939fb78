package app;

/**
 * Reads the flags of a list item state code (see {@link ActionInfo#getState()}).
 */
public final class ItemStateUtil {

    private ItemStateUtil() {
    }

    /**
     * False when the state carries ActionView.FLAG_DISABLED (0x100).
     */
    public static boolean isEnabled(int state) {
        // Other flags in the state code do not change the answer.
        return (state & ActionView.FLAG_DISABLED) == 0;
    }
}
