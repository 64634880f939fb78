package app;

/**
 * Invoked when the popup state changes.
 */
public interface PopupChangeListener {
    /**
     * FloatPopupWindow receives these as width, height, cand focus level and
     * game-input-prohibited.
     */
    void onPopupChange(int someCount
            , int defaultCount, int midValue, boolean flag);
}
