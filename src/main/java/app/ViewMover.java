/*
 * Receives a child view's attach and detach, its layout bounds, and changes to its view or window
 * visibility.
 */
package app;

import android.view.View;

public interface ViewMover {
    public void onAttachedToWindow(View child);

    public void onViewVisibilityChanged(View child, int visibility);

    public void onLayout(View child, int left, int top, int right, int bottom);

    public void onDetachedFromWindow(View child);

    public void onWindowVisibilityChanged(View child, int visibility);
}
