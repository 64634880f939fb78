/*
 * Supplies the more tab's title and its normal and selected icons, reading them from the owning
 * page's context on every call; getTitleData creates a new one per request.
 */
package app;

import android.graphics.drawable.Drawable;

class MoreTabSpec implements TitleData {
    final MoreSettingSubPage owner;

    MoreTabSpec(MoreSettingSubPage owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(ClassDictStrings.tab_more);
    }

    @Override
    public Drawable getSelectedIcon() {
        return owner.context.getResources().getDrawable(
                DrawableRes3.setting_tab_more_ic_pressed);
    }

    @Override
    public Drawable getNormalIcon() {
        return owner.context.getResources().getDrawable(
                DrawableRes3.setting_tab_more_ic);
    }
}
