/*
 * Builds the grid that shows composing text, using a ComposingForeStyle combined with the current
 * theme. createGrid hands off to buildGrid, which puts background, foreground style and theme
 * offsets on a new ComposingGrid. The foreground style is the stored style merged with the theme's
 * matching style when both exist; otherwise it is the stored style alone. Its font size is then
 * scaled by shadowScale. loadResources only preloads the background drawable.
 */
package app;

import android.content.Context;
import android.util.Pair;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;

/**
 * Layout node whose grid is a ComposingGrid carrying a composing foreground style; setStyle must be
 * given a ComposingForeStyle before a grid is built.
 */
public class ColorStyle extends StyledElement{

    private BaseStyleData style;

    public ColorStyle(){

    }

    @Override
    public Grid createGrid(Context context, float leftScale, float topScale,int viewType,float shadowScale, float horizonScale, float bottomScale, boolean rtlLayout, ISkin iskin) {
        return buildGrid(context, leftScale, topScale,viewType,shadowScale, horizonScale, bottomScale, rtlLayout, iskin);
    }

    public void setStyle(BaseStyleData style) {
        // The cast fails with ClassCastException for any non-null style that is not a
        // ComposingForeStyle, so a wrong type is caught here and not later in buildGrid.
        this.style = (ComposingForeStyle) style;
    }

    public ComposingGrid buildGrid(Context context, float leftScale, float topScale,int viewType,
                              float shadowScale, float horizonScale, float bottomScale, boolean
                              rtlLayout, ISkin iskin) {
        ComposingGrid cloudgrid = new ComposingGrid(context);
        ITheme theme = iskin.getTheme();
        applyBackground(cloudgrid, shadowScale, horizonScale, bottomScale, rtlLayout);
        ComposingForeStyle foreStyle = null;
        // The theme lookup uses the style's own id and theme type plus this element's styleType.
        // The -1 argument is passed as given.
        if (style != null && theme != null) {
            Pair data = theme.getThemeStyle(style.getStyleID(),
                    -1,
                    styleType,
                    style.getThemeType(),
                    rtlLayout);

            BaseStyleData themeStyle = null;
            if (data != null) {
                themeStyle = (BaseStyleData) data.first;
            }
            if (themeStyle != null) {
                // The theme's entry is merged into the stored style. The result replaces the
                // stored style only if the theme returned a non-null first element.
                foreStyle = (ComposingForeStyle) style.merge(themeStyle);
            }
        }
        // setFontSize is called on the object returned by clone(), not on the stored or merged
        // style. The cast truncates: a size of 30 with shadowScale 1.33 gives 39.9, which becomes
        // 39.
        if (foreStyle != null) {
            foreStyle = foreStyle.clone();
            foreStyle.setFontSize((int)(foreStyle.getFontSize() * shadowScale));
            cloudgrid.setComposingStyle(foreStyle);

        } else {

            // This fallback reads the field again and dereferences it, so setStyle must have been
            // called before a grid is built.
            ComposingForeStyle sStyle = (ComposingForeStyle)style;
            ComposingForeStyle defStyle = sStyle.clone();
            defStyle.setFontSize((int)(defStyle.getFontSize() * shadowScale));
            cloudgrid.setComposingStyle(defStyle);
        }

          cloudgrid.setBaseStyle(getBackgroundStyle());

        // Only the vertical theme offset id is looked up here. With no theme or no offsets, the
        // grid keeps its default values.
        if (theme != null) {
            int[] themeOffset = theme.getThemeOffset(-1, styleType, themeOffsetY, rtlLayout);
            if (themeOffset != null)
                cloudgrid.setValues(themeOffset);
        }
        return cloudgrid;
    }

    /**
     * Only the background is loaded here. The foreground style is resolved freshly in each
     * buildGrid call.
     */
    public void loadResources(Context context, IDrawableLoader loader, boolean rtlLayout, ITheme theme, boolean finished, float scale) {
        loadBackgroundDrawable(context, loader, rtlLayout, theme);
    }

}
