package app;

import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

/**
 * An old-format style (background) with its text states (StateStyle): the older skin format's
 * composing area and function-text layout.
 */
public class ForeStateStyle extends StyleDataFactory {

    private StateStyle foreState;

    public void setForeState(StateStyle foreState) {
        this.foreState = foreState;
    }

    public StateStyle getForeState() {
        return foreState;
    }

    /**
     * The composing text colors from the valid, fixed and invalid states; null without a valid
     * state.
     */
    public ComposingForeStyle getComposingForeStyle(int id) {
        // The valid state is required, because its text color is the fallback for the other two
        // states.
        if (foreState == null || foreState.getValidStyle() == null) {
            return null;
        }
        int normal = foreState.getValidStyle().getTextColor();
        ComposingForeStyle style = new ComposingForeStyle();
        style.setStyleID(id);
        style.setNormalColor(normal);
        CompatibleStyleData fixed = foreState.getFixedStyle();
        // Without a fixed state the valid color is used; for example, a valid color of 0xFF000000
        // gives fixed 0xFF000000.
        style.setFixedColor(fixed != null ? fixed.getTextColor() : normal);
        CompatibleStyleData invalid = foreState.getInvalidStyle();
        // The invalid color falls back to the valid color in the same way.
        style.setInvalidColor(invalid != null ? invalid.getTextColor() : normal);
        return style;
    }

    /**
     * The text color of the valid state; null without one.
     */
    public SingleTextForeStyle getTextForeStyle(int id) {
        if (foreState == null || foreState.getValidStyle() == null) {
            return null;
        }
        SingleTextForeStyle style = new SingleTextForeStyle();
        style.setStyleID(id);
        style.setNormalColor(foreState.getValidStyle().getTextColor());
        return style;
    }
}
