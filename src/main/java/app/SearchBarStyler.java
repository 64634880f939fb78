/*
 * Builds the search bar's drawables and recolors them for a theme, writing straight into
 * SearchBar's package-level fields. setupViews creates the rounded field background, the search
 * and clear icons, and the button's pressed-state background. applyColors later tints each of
 * these, so setupViews must run first or applyColors dereferences null drawables.
 */
package app;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;

class SearchBarStyler {

    private Drawable clearIcon;
    private Drawable searchIcon;
    /**
     * Only drawable in the button's state list, shown while pressed; its color is the selected
     * color.
     */
    private SingleColorDrawable pressedDrawable;
    private GradientDrawable background;
    final SearchBar searchBar;

    SearchBarStyler(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    /**
     * 设置控件
     */
    void setupViews() {
        final GradientDrawable inputBackground = new GradientDrawable();
        this.background = inputBackground;
        inputBackground.setShape(GradientDrawable.RECTANGLE);
        // The radius comes from SearchBar's cornerRadius, which the constructor computes before
        // creating the styler.
        inputBackground.setCornerRadius(searchBar.cornerRadius);
        searchBar.inputField.setBackgroundDrawable(inputBackground);
        final Resources resource = searchBar.getResources();
        /*
            设置默认Icon
         */
        searchIcon = resource.getDrawable(DrawableResources2.search_tip_icon);
        clearIcon = resource.getDrawable(DrawableResources2.search_clear_icon_drawable);
        // Search icon on the left of the field and clear icon on the right, each at its intrinsic
        // size.
        searchBar.inputField.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null);
        StateListDrawable selectedState = new StateListDrawable();
        pressedDrawable = new SingleColorDrawable();
        // Only the pressed state has an entry, so the button shows no background otherwise.
        selectedState.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        searchBar.actionButton.setBackgroundDrawable(selectedState);
    }

    /**
     * 设置搜索联想背景颜色
     */
    void applyColors(int colorActive, int color, int hintTextColor, int selectedColor) {
        searchBar.normalTextColor = color;
        searchBar.activeTextColor = color;
        searchBar.setBackgroundColor(colorActive);
        // The paint is created once and reused on later calls; only its color changes.
        if (searchBar.dividerPaint == null) {
            searchBar.dividerPaint = new Paint();
            searchBar.dividerPaint.setStrokeWidth(1);
        }
        searchBar.dividerPaint.setColor(hintTextColor);
        background.setColor(selectedColor);
        searchBar.inputField.setTextColor(searchBar.normalTextColor);
        searchBar.inputField.setHintTextColor(hintTextColor);
        searchBar.inputField.setCursorColor(searchBar.normalTextColor);
        searchIcon.setColorFilter(hintTextColor, PorterDuff.Mode.SRC_IN);
        clearIcon.setColorFilter(hintTextColor, PorterDuff.Mode.SRC_IN);
        pressedDrawable.setColor(selectedColor);
        // Mirrors SearchTextWatcher's choice so that the button color matches the current text
        // after a theme change.
        if (TextUtils.isEmpty(searchBar.inputField.getText())) {
            searchBar.actionButton.setTextColor(searchBar.normalTextColor);
        } else {
            searchBar.actionButton.setTextColor(searchBar.activeTextColor);
        }
    }
}
