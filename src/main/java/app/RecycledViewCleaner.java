package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clears what a recycled list item shows (its texts and images, down the view tree) so that a
 * reused holder does not show the previous item's content.
 */
public final class RecycledViewCleaner {

    private RecycledViewCleaner() {
    }

    public static void clean(View view) {
        // Only ImageViews, TextViews (and subclasses such as Button) and the children of
        // ViewGroups are cleared; other views keep their state, and a null view matches no branch.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clean(group.getChildAt(i));
            }
        }
    }
}
