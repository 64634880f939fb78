package app;

import android.view.View;

/**
 * Base class for a tab's panel: it holds the root view and by default reports not selectable, so
 * no list load starts for it.
 */
public class TabPanel {
    public View view;

    public boolean isSelectable() {
        return false;
    }

    public TabPanel(View view) {
        this.view = view;
    }
}
