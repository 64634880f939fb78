/*
 * Supplies the update tab's title from app_update_title through the sub view's context, and no
 * icon for either the selected or the normal state.
 */
package app;

import android.graphics.drawable.Drawable;

class AppUpdateTabInfo implements TitleData {
    final AppUpdateSubView outer;

    AppUpdateTabInfo(AppUpdateSubView subView) {
        this.outer = subView;
    }

    @Override
    public String getTitle() {
        return this.outer.context.getString(StringRes4.app_update_title);
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }
}
