// Stand-in for the vendor ROM class android.view.OppoFreeformManager (not served by any registry): freeform window state; here never in freeform mode.
package android.view;

import android.graphics.Rect;

public class OppoFreeformManager {

    private static final OppoFreeformManager INSTANCE = new OppoFreeformManager();

    public static OppoFreeformManager getInstance() {
        return INSTANCE;
    }

    public boolean isInFreeformMode() {
        return false;
    }

    /**
     * Fills outBounds with the freeform stack's bounds; with no freeform window it is empty.
     */
    public void getFreeformStackBounds(Rect outBounds) {
        outBounds.setEmpty();
    }
}
