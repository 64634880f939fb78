/*
 * Supplies the tab title for the my-expressions page from a string resource on the page's context;
 * both icon getters return null.
 */
package app;

import android.graphics.drawable.Drawable;

/**
 * <p>My expression TabSpec</p>
 */
class ExpressionMyTabSpec implements TitleData {

    final ExpressionMyPage page;

    ExpressionMyTabSpec(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public Drawable getNormalIcon() {
        return null;
    }

    @Override
    public Drawable getSelectedIcon() {
        return null;
    }

    @Override
    public String getTitle() {
        return page.context.getString(StringRes4.tab_exp_my);
    }

}
