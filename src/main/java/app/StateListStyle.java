package app;

import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

/**
 * The older skin format's key states (normal, pressed, selected, focused, disabled), each an
 * old-format style (background color, image tag, text color); any may be missing.
 */
public class StateListStyle {

    /**
     * Each state stays null until its setter runs, because the older format may leave any state
     * out.
     */
    private CompatibleStyleData normalStyle;

    private CompatibleStyleData pressedStyle;

    private CompatibleStyleData selectedStyle;

    private CompatibleStyleData focusedStyle;

    /**
     * No state falls back to normalStyle here. Callers that read a missing state get null and must
     * pick their own fallback.
     */
    private CompatibleStyleData disabledStyle;

    public CompatibleStyleData getNormalStyle() {
        return normalStyle;
    }

    public void setNormalStyle(CompatibleStyleData normalStyle) {
        this.normalStyle = normalStyle;
    }

    public CompatibleStyleData getPressedStyle() {
        return pressedStyle;
    }

    public void setPressedStyle(CompatibleStyleData pressedStyle) {
        this.pressedStyle = pressedStyle;
    }

    public CompatibleStyleData getSelectedStyle() {
        return selectedStyle;
    }

    public void setSelectedStyle(CompatibleStyleData selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    public CompatibleStyleData getFocusedStyle() {
        return focusedStyle;
    }

    public void setFocusedStyle(CompatibleStyleData focusedStyle) {
        this.focusedStyle = focusedStyle;
    }

    public CompatibleStyleData getDisabledStyle() {
        return disabledStyle;
    }

    public void setDisabledStyle(CompatibleStyleData disabledStyle) {
        this.disabledStyle = disabledStyle;
    }
}
