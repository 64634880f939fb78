/*
 * Supplies the tab title from the category view's summary item, and no icon for either the normal
 * or the selected state.
 */
package app;

import android.graphics.drawable.Drawable;

class RecommendTabInfo2 implements TitleData {
    final RecommendCategoryView categoryView;

    RecommendTabInfo2(RecommendCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public String getTitle() {
        return categoryView.categorySummary.getTitle();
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
