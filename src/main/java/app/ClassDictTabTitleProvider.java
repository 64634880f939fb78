/*
 * Title data for the whole dictionary tab page, read from the page's context. It gives a localized
 * title plus separate drawables for the normal and selected states, loaded from resources on each
 * call.
 */
package app;

import android.graphics.drawable.Drawable;

class ClassDictTabTitleProvider implements TitleData {
    final ClassDictTabPage owner;

    ClassDictTabTitleProvider(ClassDictTabPage owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(ClassDictStrings.tab_dict);
    }

    @Override
    public Drawable getNormalIcon() {
        return owner.context.getResources().getDrawable(DrawableRes3.setting_tab_lexicon_ic);
    }

    @Override
    public Drawable getSelectedIcon() {
        return owner.context.getResources().getDrawable(DrawableRes3.setting_tab_lexicon_ic_pressed);
    }
}
