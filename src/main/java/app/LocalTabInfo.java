/*
 * Title data for the local themes tab. The title is read from the owner's context string resource,
 * and both the selected and normal icons are null.
 */
package app;

import android.graphics.drawable.Drawable;

class LocalTabInfo implements TitleData {
    final LocalThemeSubView owner;

    LocalTabInfo(LocalThemeSubView local) {
        owner = local;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(StringRes4.tab_skin_local);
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
