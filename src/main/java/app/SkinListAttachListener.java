/*
 * When the inflated skin layout attaches to a window in a PreferenceActivity, resizes the list's
 * second row to fill the height left below the first row. On detach, it removes the page's shared
 * listener from the view so it does not fire again for that view.
 */
package app;

import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

class SkinListAttachListener implements View.OnAttachStateChangeListener {
    final SkinSubscribePage page;

    SkinListAttachListener(SkinSubscribePage page) {
        this.page = page;
    }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Other context types are left untouched.
            if (page.context instanceof PreferenceActivity) {
                // stretch the second list row to fill the space left below the first one
                PreferenceActivity activity = (PreferenceActivity) page.context;
                int listViewHeight = activity.getListView().getMeasuredHeight();
                ListView listView = activity.getListView();
                // Assumes the list has a first child; a missing second child is skipped.
                View child0 = listView.getChildAt(0);
                int height0 = child0.getMeasuredHeight();
                View child1 = listView.getChildAt(1);
                if (child1 != null) {
                    ViewGroup.LayoutParams params = child1.getLayoutParams();
                    if (params == null) {
                        params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT);
                    }
                    // For example, a list 1000 px tall with a first row of 300 px and a 2 px
                    // divider gives the second row 698 px. The values are measured sizes from the
                    // last layout pass.
                    params.height = listViewHeight - height0 - listView.getDividerHeight();
                    child1.setLayoutParams(params);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The page shares one listener instance across views, so removing it from this view
            // leaves it attached to the others.
            v.removeOnAttachStateChangeListener(page.attachListener);
        }
    }
