/*
 * Supplies the expression tab's title and its normal and pressed icons. Each call reads them from
 * the owning controller's context.
 */
package app;

import android.graphics.drawable.Drawable;

class ExpressionTabInfo implements TitleData {
    final ExpressionPageController owner;

    ExpressionTabInfo(ExpressionPageController owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return owner.context.getString(StringRes4.tab_exp);
    }

    @Override
    public Drawable getSelectedIcon() {
        return owner.context.getResources().getDrawable(ResourceIds3.setting_tab_expression_ic_pressed);
    }

    @Override
    public Drawable getNormalIcon() {
        return owner.context.getResources().getDrawable(ResourceIds3.setting_tab_expression_ic);
    }
}
