/*
 * Describes a view that shows ads: visibility, icon, title text with its size and color, a list
 * adapter for its entries, and its width, height and size.
 */
package app;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface AdDisplayView {

    void setVisibility(int visibility);

    boolean isVisible();

    void setIcon(Drawable widgetImg);

    void setTextSize(int textSize);

    void setTextColor(int key_color);

    void setTitle(CharSequence category);

    CharSequence getTitle();

    void setAdapter(ListAdapter btn);

    Drawable getIcon();

    int getWidth();

    int getHeight();

    void hide();

    void setSize(int width, int height);
}
