package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;

/**
 * The input data types the keyboard receives for the state of the input
 * (LayoutContainer.notifyInputDataChanged).
 */
public class InputDataUtils {

    /**
     * The input's current display style (Settings.getInputDisplayStyle), which the keyboard's
     * display-style keys set (FunctionKeyHandler.setInputDisplayStyle).
     */
    public static int getCurrentState() {
        // Read fresh on each call, so a style change applies from the next call on.
        return Settings.getInputDisplayStyle();
    }

    /**
     * The type the keyboard receives in the given state. No data type of the code is delivered
     * differently in any state: each group of the keyboard's layout takes a type by its own
     * data-type mask (LayoutGridGroup.notifyInputDataChanged), so the type is returned unchanged.
     */
    public static int mapType(int type, int state) {
        // state is ignored, so callers may pass any value, including the result of
        // getCurrentState.
        return type;
    }
}
