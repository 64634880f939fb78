/*
 * Reports an item entered while sliding during a long press, which onMove posts.
 */
package app;

import android.view.View;

// 处理选择表项的任务
class PressTask extends TouchTask {
    final AbsListTouchHandler owner;

    PressTask(AbsListTouchHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = owner.getChildAtPosition(position);
        owner.onItemPress(owner.listView, view, position);
    }
}
