/*
 * Exposes the seek bar to accessibility services as a single virtual view covering the whole
 * widget. Its events carry the section count and current index, and its content description is the
 * index. Scroll actions are offered depending on the thumb position, and performing any action on
 * the virtual view sends a selection event.
 */
package com.garberex.appcompat.widget.seekbar;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

/**
 * COUISectionSeekBar's PatternExploreByTouchHelper
 */
final class PatternExploreByTouchHelper extends ExploreByTouchHelper {

    /**
     * Host view whose package-visible fields are read directly.
     */
    final COUISectionSeekBar seekBar;
    private Rect mTempRect = new Rect();

    /**
     * initialize an instance with the host view
     */
    public PatternExploreByTouchHelper(COUISectionSeekBar index, View forView) {
        super(forView);
        seekBar = index;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (seekBar.isEnabled()) {
            // Scroll backward is offered while mThumbX is above the track's left-end value
            // computed as in onDraw. Scroll forward is offered while it is below the right-end
            // value.
            if (seekBar.mThumbX > seekBar.getStart() + seekBar.mThumbShadowRadius - seekBar.mBackgroundRadius) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
            }
            if (seekBar.mThumbX < (seekBar.getWidth() - seekBar.getEnd() - (seekBar.mThumbShadowRadius - seekBar.mBackgroundRadius))) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            }
        }
    }

    @Override
    public int getVirtualViewAt(float x, float y) {
        // Any point within the view's bounds maps to virtual view 0; -1 means no virtual view.
        if (x >= 0 && x <= seekBar.getWidth() && y >= 0 && y <= seekBar.getHeight()) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // Reports exactly one virtual view, id 0.
        for (int virtualViewId = 0; virtualViewId < 1; virtualViewId++) {
            virtualViewIds.add(virtualViewId);
        }
    }

    @Override
    public void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        final String desc = getClass().getSimpleName();
        event.getText().add(desc);
        // The item count is mNumber and the current item is mThumbPos.
        event.setItemCount(seekBar.mNumber);
        event.setCurrentItemIndex(seekBar.mThumbPos);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        // The index is announced as the node's text. Its bounds always cover the whole view.
        node.setContentDescription("" + seekBar.mThumbPos);
        node.setClassName(COUISectionSeekBar.class.getName());
        node.setBoundsInParent(getBoundsForVirtualView(virtualViewId));
    }

    @Override
    public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // Sends a selection event and returns false, so the action is reported as not handled.
        sendEventForVirtualView(virtualViewId,
                AccessibilityEvent.TYPE_VIEW_SELECTED);
        return false;
    }

    /**
     * Reuses one Rect, so each call overwrites the previous result.
     */
    private Rect getBoundsForVirtualView(int virtualViewId) {
        mTempRect.left = 0;
        mTempRect.top = 0;
        mTempRect.right = seekBar.getWidth();
        mTempRect.bottom = seekBar.getHeight();
        return mTempRect;
    }
}
