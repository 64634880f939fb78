/*
 * Supplies the tab title from a string resource and no icons; both icon getters return null.
 */
package app;

import android.graphics.drawable.Drawable;

class TabInfoProvider implements TitleData {
    final ExpressionPictureView view;

    TabInfoProvider(ExpressionPictureView view) {
        this.view = view;
    }

    @Override
    public String getTitle() {
        return view.context.getString(StringRes4.tab_exp_dantu);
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
