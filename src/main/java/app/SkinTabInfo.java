/*
 * Title data for the skin tab, returned by SkinSettingTab.getTitleData. It reads the title string
 * and the pressed and normal icons from the tab's context resources on each call.
 */
package app;

import android.graphics.drawable.Drawable;

class SkinTabInfo implements TitleData {
    final SkinSettingTab tab;

    SkinTabInfo(SkinSettingTab tab) {
        this.tab = tab;
    }

    @Override
    public String getTitle() {
        return tab.context.getString(ClassDictStrings.tab_skin);
    }

    @Override
    public Drawable getSelectedIcon() {
        return tab.context.getResources().getDrawable(DrawableRes3.setting_tab_skin_ic_pressed);
    }

    @Override
    public Drawable getNormalIcon() {
        return tab.context.getResources().getDrawable(DrawableRes3.setting_tab_skin_ic);
    }
}
