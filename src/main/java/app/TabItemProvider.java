/*
 * Supplies the recommendation tab's title and its normal and selected icons, read from the owning
 * controller's context resources each time they are requested.
 */
package app;

import android.graphics.drawable.Drawable;

class TabItemProvider implements TitleData {
    final RecommendTabController owner;

    TabItemProvider(RecommendTabController controller) {
        owner = controller;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(ClassDictStrings.tab_apprecommend);
    }

    @Override
    public Drawable getSelectedIcon() {
        return owner.context.getResources().getDrawable(DrawableRes3.setting_tab_more_recommend_ic_pressed);
    }

    @Override
    public Drawable getNormalIcon() {
        return owner.context.getResources().getDrawable(DrawableRes3.setting_tab_more_recommend_ic);
    }
}
