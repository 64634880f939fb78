/*
 * Supplies the tab header for the recommendation view: the title comes from a string resource and
 * both icons are null.
 */
package app;

import android.graphics.drawable.Drawable;

class RecommendTabInfo implements TitleData{
    final ExpressionRecommendView owner;
    @Override
    public String getTitle() {
        return owner.context.getString(StringRes4.tab_exp_recommend);
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }
    RecommendTabInfo(ExpressionRecommendView view) {
        this.owner = view;
    }
}
