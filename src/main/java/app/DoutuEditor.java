package app;

/**
 * The doutu (picture-with-text) editor over the keyboard; its synthetic mode follows the
 * orientation: 2 in portrait, 3 in landscape.
 */
public interface DoutuEditor {

    /**
     * Callers pass 2 in portrait and 3 in landscape.
     */
    void setSyntheticMode(int mode);
}
