/*
 * Updates the helper's cached touch-exploration state and reports it to an optional listener. When
 * the state is on, it prepares an announcer for the view and speaks the converted text for
 * layoutId; when it is off, it resets the helper.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class TouchExplorationTask implements Runnable {
    final AccessibilityHelper helper;
    final TouchExplorationListener listener;
    final View view;
    final int layoutId;

    TouchExplorationTask(AccessibilityHelper helper, TouchExplorationListener listener, View view, int layoutId) {
        this.helper = helper;
        this.listener = listener;
        this.view = view;
        this.layoutId = layoutId;
    }

    @Override
    public void run() {
        // The value is stored on the helper before the listener runs, so the listener and the
        // later branches see the same state.
        helper.touchExplorationEnabled = helper.isTouchExplorationOn();
        if (listener != null) {
            listener.onTouchExplorationChecked(helper.touchExplorationEnabled);
        }
        if (helper.touchExplorationEnabled) {
            helper.initAnnouncer(view);
            // The announcement is skipped if initAnnouncer leaves no announcer or if no converter
            // is set.
            if (helper.announcer != null && helper.symbolConverter != null) {
                String text = helper.symbolConverter.convertLayout(layoutId);
                helper.announcer.announceHoverEnterWithInterrupt(text);
            }
            // The active flag limits the stat log to runs made while the flag is unset.
            if (!helper.active) {
                LogAgent.collectStatLog("1430", 1);
                helper.active = true;
            }
        } else {
            helper.reset();
        }
    }
}
