package app;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * State of the floating keyboard shared by FloatKeyboardManager and its float strategies: screen
 * size and orientation, the keyboard offset as ratios of the screen, the drag in progress and the
 * window modes (game, multi-window, freeform, zoom window) that make the keyboard float.
 */
public class FloatState {

    public InputFloatableView floatView;

    public boolean landscape;
    public int screenWidth;
    public int screenHeight;

    /** Keyboard offset stored in settings, as ratios of the screen. */
    public float ratioX;
    public float ratioY;

    /** Window offset while floating, as ratios of the screen; -1 when unset. */
    public float windowRatioX = -1;
    public float windowRatioY = -1;

    public boolean dragging;
    public float dragDeltaX;
    public float dragDeltaY;

    public boolean gameFloat;
    public boolean gameModeActive;
    public boolean multiWindow;
    public boolean freeformFloat;
    public boolean zoomWindowFloat;
    public boolean modeChanged;
    public boolean pendingRefresh;

    public boolean floatable;
    public boolean floatableChanged;
}
