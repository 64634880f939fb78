package app;

import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

/**
 * The older skin format's text states of the composing area: valid (being typed), invalid and
 * fixed (already chosen) text, each an old-format style.
 */
public class StateStyle {

    /**
     * Any of the three may be null when the older skin leaves it out. This class gives no default
     * and no fallback between states.
     */
    private CompatibleStyleData validStyle;

    private CompatibleStyleData invalidStyle;

    private CompatibleStyleData fixedStyle;

    public CompatibleStyleData getValidStyle() {
        return validStyle;
    }

    public void setValidStyle(CompatibleStyleData validStyle) {
        this.validStyle = validStyle;
    }

    public CompatibleStyleData getInvalidStyle() {
        return invalidStyle;
    }

    public void setInvalidStyle(CompatibleStyleData invalidStyle) {
        this.invalidStyle = invalidStyle;
    }

    public CompatibleStyleData getFixedStyle() {
        return fixedStyle;
    }

    public void setFixedStyle(CompatibleStyleData fixedStyle) {
        this.fixedStyle = fixedStyle;
    }
}
