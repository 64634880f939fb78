/*
 * Abstract base for an action bar: subclasses supply the menu, inflater, title and subtitle (as
 * text or resource id), custom view, invalidate and dismiss. The base keeps only a caller-set tag
 * and a visible flag, neither read here. The flag starts false and changes only through
 * setVisible.
 */
package app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBarWrapper {
    private Object tag;
    private boolean visible;

    public abstract Menu getMenu();
    public abstract MenuInflater getMenuInflater();
    public abstract CharSequence getTitle();
    public abstract CharSequence getSubtitle();
    public abstract void setTitle(CharSequence title);
    public abstract void setTitleRes(int res);
    public abstract void setSubtitle(CharSequence subtitle);
    public abstract void setSubtitleRes(int res);
    public abstract View getCustomView();
    public abstract void setCustomView(View view);
    public abstract void invalidate();
    public abstract void dismiss();

    /**
     * Default for subclasses that don't override it; no overlay mode is reported.
     */
    public boolean isOverlay() {
        return false;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
