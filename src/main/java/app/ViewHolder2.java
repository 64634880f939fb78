/*
 * Plain holder of a view, a tag, a container and a recycled flag, created through the
 * ConstructorTag constructor.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

public class ViewHolder2{
    public View view;
    public Object tag;
    public ViewGroup container;
    public boolean recycled;

    private ViewHolder2() {
    }

    public ViewHolder2(ConstructorTag tag) {
        this();
    }
}
