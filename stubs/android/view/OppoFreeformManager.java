// Stand-in for the vendor ROM class android.view.OppoFreeformManager (not served by any registry): freeform window state; here never in freeform mode.
package android.view;

public class OppoFreeformManager {

    private static final OppoFreeformManager INSTANCE = new OppoFreeformManager();

    public static OppoFreeformManager getInstance() {
        return INSTANCE;
    }

    public boolean isInFreeformMode() {
        return false;
    }
}
