/*
 * Tab title for the category view: a localized string from the view's context, with no icons
 * because both icon getters return null.
 */
package app;

import android.graphics.drawable.Drawable;

class ClassDictTabTitle implements TitleData {
    final ClassDictCategoryView owner;

    ClassDictTabTitle(ClassDictCategoryView owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(ClassDictStrings.tab_dict_class);
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }
}
