/*
 * When run, looks up the item's view and reports a tap to the owning handler.
 */
package app;

import android.view.View;

// 处理轻触的任务
class ItemTapTask extends TouchTask {
    final AbsListTouchHandler owner;

    ItemTapTask(AbsListTouchHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The view is fetched at run time and is null if the item has scrolled out of view.
        View view = owner.getChildAtPosition(position);
        owner.onItemTap(owner.listView, view, position);
    }
}
