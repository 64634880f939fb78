/*
 * Lists the operations a one-hand adjust controller provides: preview and anchor access,
 * positioning, visibility, reset and completion, size bounds, lock and drag state and scale; only
 * isFloatMode has a body, returning FloatKeyboardState.isFloatAvailable().
 */
package app;

public interface OneHandAdjustCallback {
    OneHandGridGroup getPreview();

    void attachToAnchor(DisplayContainer anchorView);

    void applyPosition(int x, int y, LayoutArea layoutArea);

    boolean isReady();

    /**
     * Whether the keyboard floats (one-hand placement does not apply then).
     */
    default boolean isFloatMode() {
        return FloatKeyboardState.isFloatAvailable();
    }

    void reset();

    void complete();

    boolean isVisible();

    void show();

    void hide();

    void setAdjustMode(int mode);

    int getMinSize();

    int getMaxSize();

    int getStepSize();

    boolean isLocked();

    void setDragging(boolean draggingEnabled);

    float getScaleX();

    float getScaleY();
}
