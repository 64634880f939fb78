package app;

public interface LayoutChangeListener {
    /**
     * Reports the new scale; immediate tells whether to apply it at once.
     */
    void onScaleChanged(float scale, boolean immediate);

    void onVisibilityChanged(boolean visible);
}
