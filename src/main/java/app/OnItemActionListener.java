/*
 * Callback pair that reports an action on the view at an adapter position, or that the action was
 * cancelled.
 */
package app;

import android.view.View;

public interface OnItemActionListener {
    void onItemAction(View view, int position);

    void onCancel();
}
