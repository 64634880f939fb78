/*
 * Exposes the leaf grids of a GridRootView to accessibility services as the virtual views of an
 * ExploreByTouchHelper, each identified by its grid's unique ID. A map from ID to grid is built
 * lazily from the host's content grid on the first query after clear(). While touch exploration is
 * on, the global grid callbacks update that map in place. When it is off, they empty the map and
 * mark it for rebuild instead. Hit testing, the visible-ID list, node population and actions all
 * read the map and keep only grids that are visible, attached and in accessibility mode.
 * Subclasses fill in node details and perform clicks through the two abstract hooks.
 */
package com.iflytek.inputmethod.common.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import app.ParamMap;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseExploreByTouchHelper extends ExploreByTouchHelper {
    private final static String TAG = "GridExploreByTouchHelper";
    /**
     * Cache of eligible leaf grids keyed by unique ID. Entries can go stale after collection, so
     * every read re-checks isAccessibility.
     */
    private ParamMap<Integer, Grid> mChildren;
    /**
     * True means the next query discards mChildren and rebuilds it from the host's content grid.
     */
    private boolean mChildrenDirty;
    protected GridRootView mHost;
    protected Context mContext;
    private AccessibilityManager mManager;

    public BaseExploreByTouchHelper(GridRootView forView) {
        super(forView);
        mContext = forView.getContext();
        mHost = forView;
        mChildren = new ParamMap<>();
        mChildrenDirty = true;
        mManager = (AccessibilityManager) mContext
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public int getVirtualViewAt(float x, float y) {
        // Integer.MIN_VALUE is ExploreByTouchHelper's invalid ID, telling the helper that no
        // virtual view lies under the point.
        int id = Integer.MIN_VALUE;
        Grid child = getAccessibilityGridAt(x, y);
        if (child != null) {
            id = child.getUniqueID();
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "getVirtualViewAt | x: " + x + ", y: " + y + ", id: " + id);
        }
        return id;
    }

    @Override
    public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        getAccessibilityGrids(virtualViewIds);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "getVisibleVirtualViews " + virtualViewIds);
        }
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        Grid grid = findAccessibilityGrid(virtualViewId);
        if (grid != null) {
            // Grid.mTmpInvalRect is a shared static scratch rectangle. Its contents hold only
            // until the next call that fills it, such as pointInGrid.
            grid.getVisibleRect(Grid.mTmpInvalRect);
            node.setBoundsInParent(Grid.mTmpInvalRect);
            node.setEnabled(true);
            node.setFocusable(true);
            node.setClassName(Button.class.getName());
            node.setPackageName(mContext.getPackageName());
            node.setSource(mHost);
            node.setParent(mHost);
            node.setVisibleToUser(true);
            node.setFocused(true);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        } else {
            // ExploreByTouchHelper rejects a node whose bounds in parent are left empty, so a grid
            // that is missing or no longer eligible gets a non-empty 1x1 placeholder and is marked
            // disabled and invisible.
            Grid.mTmpInvalRect.set(0, 0, 1, 1);
            node.setBoundsInParent(Grid.mTmpInvalRect);
            node.setEnabled(false);
            node.setFocusable(false);
            node.setFocused(false);
            node.setVisibleToUser(false);
        }
        // The subclass hook runs in both branches, so it must handle a null grid.
        onPopulateNodeForGrid(virtualViewId, grid, node);
    }

    @Override
    public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        Grid grid = findAccessibilityGrid(virtualViewId);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG,
                    "onPerformActionForVirtualView | id " + virtualViewId + ", action " + action);
        }

        boolean handled = false;
        // Only clicks reach the subclass; every other action reports unhandled here.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            // The click event is sent from the host before the subclass acts, even when grid is
            // null.
            sendAccessibilityEvent(mHost, AccessibilityEvent.TYPE_VIEW_CLICKED);
            handled = onPerformActionForGrid(virtualViewId, grid, action, arguments);
        }
        return handled;
    }

    /**
     * grid is null when virtualViewId is not in the cache or is no longer eligible.
     */
    protected abstract void onPopulateNodeForGrid(int virtualViewId, Grid grid, AccessibilityNodeInfoCompat node);

    protected abstract boolean onPerformActionForGrid(int virtualViewId, Grid grid, int action, Bundle arguments);

    /**
     * With touch exploration off, changes are not tracked; the cache is dropped and rebuilt fully
     * on the next query.
     */
    protected void onGlobalGridAdded(GridGroup parent, Grid grid) {
        if (!isEnable()) {
            clear();
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onGlobalGridAdded | id " + grid.getUniqueID());
        }
        onGlobalGridAddedInternal(grid);
    }

    private void onGlobalGridAddedInternal(Grid grid) {
        // The root is invalidated only when at least one eligible leaf was added, so services
        // re-query the visible virtual views.
        boolean learn = collectAccessibilityChildren(mChildren,
                grid);
        if (learn) {
            invalidateRoot();
        }
    }

    private void onGlobalGridRemovedInternal(Grid grid) {
        // Uses the iterator's remove so entries can be deleted while iterating. It drops every
        // cached grid that Grid.isGridDescendantOf places under the removed grid.
        Iterator<Grid> it = mChildren.values().iterator();
        while (it.hasNext()) {
            Grid n1 = it.next();
            if (Grid.isGridDescendantOf(n1, grid)) {
                it.remove();
                // If the dropped grid held accessibility focus, services are told the focus is
                // gone.
                if (n1.getUniqueID() == getAccessibilityFocusedVirtualViewId()) {
                    sendEventForVirtualView(n1.getUniqueID(), AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                }
            }
        }
    }

    protected void onGlobalGridRemoved(GridGroup parent, Grid grid) {
        if (!isEnable()) {
            clear();
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "onGlobalGridRemoved | id " + grid.getUniqueID());
        }
        onGlobalGridRemovedInternal(grid);
    }

    protected void onGlobalGridVisibilityChanged(Grid grid, int visibility) {
        if (!isEnable()) {
            clear();
            return;
        }
        // VISIBLE re-adds the subtree, while INVISIBLE and GONE both remove it.
        if (visibility == View.VISIBLE) {
            onGlobalGridAddedInternal(grid);
        } else {
            onGlobalGridRemovedInternal(grid);
        }
    }

    protected void onGlobalGridAccessibilityModeChanged(Grid grid, boolean accessibilityMode) {
        if (!isEnable()) {
            clear();
            return;
        }
        if (accessibilityMode) {
            onGlobalGridAddedInternal(grid);
        } else {
            onGlobalGridRemovedInternal(grid);
        }
    }

    public void onGlobalGridGroupScrollChanged(GridGroup parent, int l, int t, int oldl, int oldt) {
        if (!isEnable()) {
            clear();
            return;
        }
        // Only the accessibility-focused grid is refreshed so its node bounds follow the scroll.
        // When nothing has focus, the lookup finds no grid and nothing happens.
        int focusId = getAccessibilityFocusedVirtualViewId();
        Grid focusGrid = mChildren.get(focusId);
        if (focusGrid != null && Grid.isGridDescendantOf(focusGrid, parent)) {
            invalidateVirtualView(focusGrid.getUniqueID());
        }
    }

    public void reset() {
        clear();
        // Unlike clear(), this also tells services to re-query the whole virtual view tree.
        invalidateRoot();
    }

    /**
     * Marks the cache dirty without notifying accessibility, so the rebuild happens on the next
     * query.
     */
    public void clear() {
        mChildrenDirty = true;
        mChildren.clear();
    }

    private Grid findAccessibilityGrid(int virtualViewId) {
        prepareAccessibilityChildren();
        Grid grid = mChildren.get(virtualViewId);
        if (!isAccessibility(grid)) {
            return null;
        }
        return grid;
    }

    private void getAccessibilityGrids(List<Integer> virtualViewIds) {
        prepareAccessibilityChildren();
        Iterator<Grid> it = mChildren.values().iterator();
        while (it.hasNext()) {
            Grid grid = it.next();
            if (!isAccessibility(grid)) {
                continue;
            }
            virtualViewIds.add(grid.getUniqueID());
        }
    }

    /**
     * Returns the first eligible grid whose touch rect contains the point. Failing that, it
     * returns the nearest grid within the touch edge length; the <= comparison lets a later grid
     * win a tie. Example: with an edge length of 20, grids at distances 25 and 12 give the second
     * one, and if every distance is over 20 the result is null.
     */
    private Grid getAccessibilityGridAt(float x, float y) {
        prepareAccessibilityChildren();
        Grid bestNearby = null;
        float bnd = Float.MAX_VALUE;
        Iterator<Grid> iter = mChildren.values().iterator();
        while (iter.hasNext()) {
            Grid n = iter.next();
            if (!isAccessibility(n)) {
                continue;
            }
            if (pointInGrid(n, x, y)) {
                return n;
            }
            float dnd = pointInGridDistance(n, x, y);
            if (dnd <= GridConfiguration.get(mContext).getTouchEdgeLength()) {
                if (dnd <= bnd) {
                    bestNearby = n;
                    bnd = dnd;
                }
            }
        }
        return bestNearby;
    }

    private void prepareAccessibilityChildren() {
        if (mChildrenDirty) {
            mChildrenDirty = false;
            mChildren.clear();
            collectAccessibilityChildren(mChildren, mHost.getContentGrid());
        }
    }

    /**
     * Recurses through visible groups. An invisible group prunes its whole subtree, and groups
     * themselves are never added. Returns true if any leaf was put into the map. The |= operator
     * keeps every child visited rather than short-circuiting.
     */
    private static boolean collectAccessibilityChildren(Map<Integer, Grid> into,
                                                        Grid grid) {
        if (grid != null && grid.isVisible()) {
            if (grid instanceof GridGroup) {
                GridGroup parent = (GridGroup) grid;
                int N = parent.getChildCount();
                boolean result = false;
                for (int i = 0; i < N; i++) {
                    Grid n = parent.getChildAt(i);
                    result |= collectAccessibilityChildren(into, n);
                }
                return result;
            } else {
                if (isAccessibility(grid)) {
                    into.put(grid.getUniqueID(), grid);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private static boolean pointInGrid(Grid n, float x, float y) {
        n.getVisibleTouchRect(Grid.mTmpInvalRect);
        int left = Grid.mTmpInvalRect.left;
        int top = Grid.mTmpInvalRect.top;
        int right = Grid.mTmpInvalRect.right;
        int bottom = Grid.mTmpInvalRect.bottom;
        // Edges are inclusive, so a point on the border counts as inside.
        return (left <= x && x <= right && top <= y && y <= bottom);
    }

    /**
     * Returns the distance from the point to the nearest edge. Example: with rect (0,0,100,50),
     * the point (50,60) gives min(60,10)=10. The point (120,80) gives xn=20 and yn=30, so the
     * result is sqrt(400+900)≈36.06.
     */
    private static float pointInGridDistance(Grid n, float x, float y) {
        n.getVisibleTouchRect(Grid.mTmpInvalRect);
        int left = Grid.mTmpInvalRect.left;
        int top = Grid.mTmpInvalRect.top;
        int right = Grid.mTmpInvalRect.right;
        int bottom = Grid.mTmpInvalRect.bottom;
        if (left <= x && x <= right) {
            return Math.min(Math.abs(top - y), Math.abs(bottom - y));
        } else if (top <= y && y <= bottom) {
            return Math.min(Math.abs(left - x), Math.abs(right - x));
        } else {
            float xn = Math.min(Math.abs(left - x), Math.abs(right - x));
            float yn = Math.min(Math.abs(top - y), Math.abs(bottom - y));
            return (float) Math.sqrt(Math.pow(xn, 2) + Math.pow(yn, 2));
        }
    }

    private static boolean isAccessibility(Grid grid) {
        // A grid is eligible only if it is non-null, visible, attached and in accessibility mode.
        return grid != null && grid.isVisible() && grid.isAttached() && grid.isAccessibilityMode();
    }

    /**
     * Both accessibility and touch exploration must be on. Every global callback checks this
     * first.
     */
    public boolean isEnable() {
        return mManager.isEnabled() && mManager.isTouchExplorationEnabled();
    }
}
