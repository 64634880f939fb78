/*
 * A placeholder strategy that never accepts, so the manager never calls its empty apply.
 */
package app;

import java.util.HashMap;

public class NoopTouchRectStrategy implements TouchRectStrategy {
    @Override
    public boolean accepts(InputMode param) {
        return false;
    }

    @Override
    public void apply(HashMap<Character, KeyView> keyViews) {

    }
}
