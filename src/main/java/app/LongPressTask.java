/*
 * Enters long-press mode for a position and reports the long press to the handler.
 */
package app;

import android.view.View;

// 进入长按模式，并处理长按
class LongPressTask extends TouchTask {
    final AbsListTouchHandler owner;

    LongPressTask(AbsListTouchHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // With longPressed set, onTouch consumes moves and onMove starts slide-selecting items.
        owner.longPressed = true;
        // Parents cannot intercept until cancelPress clears this request.
        owner.listView.requestDisallowInterceptTouchEvent(true);
        View view = owner.getChildAtPosition(position);
        owner.onItemLongPress(owner.listView, view, position);
    }
}
