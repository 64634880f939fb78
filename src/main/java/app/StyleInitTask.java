/*
 * Builds the three side-panel grids from the theme's text style on the executor thread, marks the
 * manager initialized and posts them to be added to the group. It does nothing if any grid already
 * exists, so extra queued runs are harmless.
 */
package app;

import android.graphics.Color;
import android.util.Pair;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

class StyleInitTask implements Runnable {
    private final OneHandLayoutManager owner;

    StyleInitTask(OneHandLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.sideGrid == null && owner.styleGrid == null && owner.resetGrid == null) {
            BaseStyleData defaultStyle = owner.createDefaultStyle();
            Pair perference = owner.theme.getThemeStyle(
                    612, 0, -1, 0, false);
            // A missing theme pair gives a null style, which takes the fixed default colors below.
            BaseStyleData colorStyle = perference == null ? null : (BaseStyleData) perference.first;
            MultiTextForeStyle style = new MultiTextForeStyle();
            if (colorStyle instanceof MultiTextForeStyle) {
                // The theme's multi-text style is cloned, so the font edits below change the copy
                // rather than the theme's instance.
                style = (MultiTextForeStyle) colorStyle.clone();
            } else if (colorStyle instanceof SingleTextForeStyle) {
                style.setNormalColor(((SingleTextForeStyle) colorStyle).getNormalColor());
                // A single-text style has one color, which serves as both normal and pressed.
                style.setPressedColor(((SingleTextForeStyle) colorStyle).getNormalColor());
                style.setFontSize(((SingleTextForeStyle) colorStyle).getFontSize());
            } else {
                style.setNormalColor(Color.parseColor("#242424"));
                style.setPressedColor(Color.parseColor("#FFFFFF"));
            }
            // The font size is always overridden, e.g. 133 × 1.5 rounds to 200 at a 1080 width,
            // and the icon font name is fixed, whatever the branches above set.
            style.setFontSize(Math.round(133.0f * owner.getScale()));
            style.setFontName("icon_oplus.ttf");
            owner.sideGrid = owner.createSideGrid(defaultStyle, style);
            owner.styleGrid = owner.createStyleGrid(defaultStyle, style);
            owner.resetGrid = owner.createResetGrid(defaultStyle, style);
            // Set before the post, so prepareLayout stops queuing init tasks even before the grids
            // reach the group.
            owner.initialized = true;
            owner.postAddGrids();
        }
    }
}
