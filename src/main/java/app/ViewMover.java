package app;

import android.view.View;

/**
 * Adds or removes child views, either at an index or with a given size, padding and top margin.
 */
public interface ViewMover {
    public void addView(View child);

    public void addViewAt(View child, int index);

    public void addViewBounds(View child, int w, int h, int padding, int topMargin);

    public void removeView(View child);

    public void removeViewAt(View child, int index);
}
