/*
 * Handles a tab click by selecting the clicked tab's item, then marking only the clicked view
 * selected among the owner's tab container children.
 */
package app;

import android.view.View;

class ChildSelectListener implements View.OnClickListener {
    final ChildContainer owner;

    ChildSelectListener(ChildContainer container) {
        this.owner = container;
    }

    @Override
    public void onClick(View view) {
        ((ChildTab)view).getTabItem().select();
        int childCount = this.owner.tabContainer.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = this.owner.tabContainer.getChildAt(i);
            // With three tabs and the second clicked, the selected flags become false, true,
            // false.
            child.setSelected(child == view);
        }

    }
}
