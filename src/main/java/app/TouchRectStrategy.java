package app;

import java.util.HashMap;

/**
 * One way of adjusting the touch rectangles of the letter keys. DefaultTouchRectManager asks each
 * strategy in turn whether it accepts the current input mode and applies the ones that do.
 */
public interface TouchRectStrategy {

    boolean accepts(InputMode param);

    /**
     * Keyed by the letter character; apply may adjust any of these key views.
     */
    void apply(HashMap<Character, KeyView> keyViews);
}
