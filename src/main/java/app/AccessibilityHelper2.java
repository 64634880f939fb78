/*
 * Supplies accessibility data for virtual key grids. When a node is populated, the grid's first
 * touch action is handed to the talkback provider to get a content description; the action is read
 * only from KeyView grids and is null for any other grid. Performing an action returns whether
 * that provider supports the same action. The provider is reached through the host's input
 * interface, which must be an InputEnvironment2.
 */
package app;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.iflytek.inputmethod.common.view.widget.BaseExploreByTouchHelper;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridRootView;

public class AccessibilityHelper2 extends BaseExploreByTouchHelper{
    

    public AccessibilityHelper2(GridRootView host) {
        super(host);
    }

    @Override
    public void onPopulateNodeForGrid(int virtualViewId, Grid grid, AccessibilityNodeInfoCompat node) {
        KeyTouchData data = null;
        TalkbackProvider talkbackProvider = getInputContext();
        if (grid instanceof KeyView) {
            data = ((KeyView) grid).getActionAt(0);
        }
        String description = talkbackProvider.getDescription(data);
        // An empty or null description stops with a RuntimeException that names the grid id and
        // the action, so every grid that is announced must resolve to text.
        if (TextUtils.isEmpty(description)) {
            throw new RuntimeException("must add text | id: " + grid.getID() + ", action: " + data);
        }
        node.setContentDescription(description);
    }

    @Override
    public boolean onPerformActionForGrid(int virtualViewId, Grid grid,
            int action, Bundle arguments) {
        KeyTouchData data = null;
        if (grid instanceof KeyView) {
            data = ((KeyView) grid).getActionAt(0);
        }
        TalkbackProvider provider = getInputContext();
        return provider.isSupported(data);
    }

    public TalkbackProvider getInputContext() {
        // The cast throws ClassCastException if the host's input interface is any other
        // AttachInterface.
        return ((InputEnvironment2) mHost.getInputInterface()).getKeyManager();
    }
}
