/*
 * Builds and themes the side panel shown beside the shrunken one-hand keyboard: a group of three
 * icon grids, plus a background for the display container. prepareLayout queues StyleInitTask
 * through AsyncExecutor.executeSerial to build the grids, and that task posts AddGridsTask to a
 * main-looper handler. applyBackground shows a theme drawable at once and queues
 * BackgroundLoadTask to derive a cached blurred or single-color version, which SetBackgroundTask
 * then applies. The grids, the cache and the initialized flag are package fields shared with those
 * tasks.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.DrawableColorUtil;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;

class OneHandLayoutManager {
    Context context;
    private SearchResultCallback themeHost;
    ITheme theme;
    private Handler handler;
    OneHandGridGroup layout;
    OneHandGrid sideGrid;
    DrawableFilterView styleGrid;
    OneHandGrid resetGrid;
    /**
     * Set by StyleInitTask once all three grids exist. Before that, each prepareLayout call queues
     * another init task, and that task skips the work if any grid is already built.
     */
    boolean initialized = false;
    /**
     * Negative until getScale first computes it.
     */
    private float screenScale = -1f;
    private IDrawableLoader drawableLoader;
    /**
     * Background derived by BackgroundLoadTask. Null means it still has to be derived;
     * applyThemeBackground clears it to force this.
     */
    AbsDrawable cachedBackground;

    OneHandLayoutManager(Context context,
            SearchResultCallback host) {
        this.context = context;
        this.themeHost = host;
        theme = themeHost.getTheme();
        // Bound to the main looper, so the grid and background tasks posted here run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    OneHandGridGroup getLayout() {
        // Creates the group lazily and starts grid building on the first request.
        if(layout == null) {
            layout = createLayout();
            prepareLayout();
        }
        return layout;
    }

    DrawableFilterView getStyleGrid() {
        return styleGrid;
    }

    void prepareLayout() {
        if(initialized) return;
        if(layout == null) {
            layout = createLayout();
        }
        // Grid construction leaves the calling thread; the grids reach the group only when
        // AddGridsTask runs later.
        AsyncExecutor.executeSerial(new StyleInitTask(this), "OneHandLayoutManager");
    }

    final void postAddGrids() {
        handler.post(new AddGridsTask(this));
    }

    /**
     * With a cache, the container's background is replaced only when it shows something else.
     * Without one, the raw theme drawable is shown at once and a task derives the cache, then
     * posts it back to the container.
     */
    void applyBackground(DisplayContainer displayView) {
        if(cachedBackground != null) {
            if(displayView != null && displayView.getBackground() != cachedBackground) {
                displayView.setBackground(cachedBackground);
            }
        } else {
            AbsDrawable absDrawable = loadDefaultDrawable();
            if(displayView != null) {
                displayView.setBackground(absDrawable);
            }
            // A null container still gets the cache filled, ready for later calls.
            AsyncExecutor.executeSerial(new BackgroundLoadTask(this, absDrawable, displayView), "OneHandLayoutManager");
        }
    }

    private AbsDrawable loadDefaultDrawable() {
        // Tries symbol drawable 201 and falls back to 401. The result may be null, which
        // BackgroundLoadTask turns into its fixed fallback color.
        AbsDrawable absDrawable = themeHost.getSymbolData().getDrawable(201, false);
        if(absDrawable == null) {
            absDrawable = themeHost.getSymbolData().getDrawable(401, false);
        }
        return absDrawable;
    }

    final void postBackground(final DisplayContainer displayView) {
        handler.post(new SetBackgroundTask(this, displayView));
    }

    void refreshBackground(DisplayContainer displayView) {
        // Recolors the grid icons from the theme and rebuilds the background from scratch.
        applyThemeBackground(displayView);
    }

    private OneHandGridGroup createLayout() {
        OneHandGridGroup group = new OneHandGridGroup(context);
        // Group width is the screen width left over beside the keyboard at its default horizontal
        // scale; e.g. screen 1080 at scale 0.8 gives 216.
        int width = (int) (OneHandKeyboardUtils.getScreenWidth() *
                (1 - OneHandKeyboardUtils.defaultScaleX()));
        group.setBounds(0, 0, width, OneHandKeyboardUtils.getDefaultHeight());
        return group;
    }

    final BaseStyleData createDefaultStyle() {
        // Transparent background style shared by all three grids, so only their icon foregrounds
        // show.
        MultiColorStyle style = new MultiColorStyle();
        style.setColor(Color.TRANSPARENT);
        return style;
    }

    final OneHandGrid createSideGrid(BaseStyleData defaultStyle, MultiTextForeStyle style) {
        LayoutItemChild grid = buildSideGridSpec(defaultStyle, style);
        OneHandGrid oneHandGrid = new OneHandGrid(context);
        // The spec is turned into a real view at the device scale, using the shared loader so the
        // icon font is attached.
        grid.fillGrid(context, oneHandGrid, getScale(), getDrawableLoader());
        return oneHandGrid;
    }

    private LayoutItemChild buildSideGridSpec(BaseStyleData defaultStyle,
            MultiTextForeStyle style) {
        LayoutItemChild gridStyle = new LayoutItemChild();
        // Fixed spec coordinates. fillGrid also receives getScale, which is the screen width
        // divided by 720.
        gridStyle.setBounds(new Rect(41, 90, 41 + 60, 90 + 60));
        // OneHandModeController.setAdjustMode handles -1308 by disabling one-hand mode.
        gridStyle.setKeyCode(0, -1308);
        gridStyle.setBackgroundStyle(defaultStyle);
        MultiTextForeStyle spinTransStyle = new MultiTextForeStyle();
        spinTransStyle.setText("\uee2f");
        // Font and colors are copied from the themed style so the icon matches the other grids.
        spinTransStyle.setFontSize(style.getFontSize());
        spinTransStyle.setFontName(style.getFontName());
        spinTransStyle.setNormalColor(style.getNormalColor());
        spinTransStyle.setPressedColor(style.getPressedColor());
        KeyInfo spinTrans = new KeyInfo();
        spinTrans.setStyle(spinTransStyle);
        spinTrans.setBounds(new Rect(41, 90, 41 + 60, 90 + 60));
        spinTrans.setAnimationStyleId(-1);
        ArrayList<KeyInfo> foregrounds = new ArrayList<>();
        foregrounds.add(spinTrans);
        gridStyle.setKeyInfos(foregrounds);
        return gridStyle;
    }

    final DrawableFilterView createStyleGrid(BaseStyleData defaultStyle,
            MultiTextForeStyle style) {
        LayoutItemChild child = buildStyleGridSpec(defaultStyle, style);
        DrawableFilterView oneHandGrid = new DrawableFilterView(context);
        child.fillGrid(context, oneHandGrid, getScale(), getDrawableLoader());
        // Exactly two foregrounds map in spec order: the first becomes the false-state drawable
        // and the second the true-state one. Any other count leaves both states unset.
        if (oneHandGrid.getForegroundCount() == 2) {
            AbsDrawable drawable = oneHandGrid
                    .getForegroundAt(0).second;
            oneHandGrid.setFalseStateDrawable(drawable);
            drawable = oneHandGrid.getForegroundAt(1).second;
            oneHandGrid.setTrueStateDrawable(drawable);
        }
        return oneHandGrid;
    }

    private LayoutItemChild buildStyleGridSpec(BaseStyleData defaultStyle,
            MultiTextForeStyle style) {
        LayoutItemChild rightStyle = new LayoutItemChild();
        // Sits between the side grid (top 90) and the reset grid (top 400); OneHandGridGroup
        // stacks them by these tops. (200 - 140) gives the same 60-unit square as the side grid.
        int top = 245;
        rightStyle.setBounds(new Rect(41, top, 41 + (200 - 140), top
                + (200 - 140)));
        // setAdjustMode answers -1309 with updateStyleAndOffset, which switches the keyboard side.
        rightStyle.setKeyCode(0, -1309);
        rightStyle.setBackgroundStyle(defaultStyle);
        MultiTextForeStyle right1Style = new MultiTextForeStyle();
        right1Style.setText("\uee32");
        right1Style.setFontSize(style.getFontSize());
        right1Style.setFontName(style.getFontName());
        right1Style.setNormalColor(style.getNormalColor());
        right1Style.setPressedColor(style.getPressedColor());
        KeyInfo right1 = new KeyInfo();
        right1.setStyle(right1Style);
        right1.setBounds(new Rect(41, top, 41 + (200 - 140), top
                + (200 - 140)));
        right1.setAnimationStyleId(-1);
        MultiTextForeStyle right2Style = new MultiTextForeStyle();
        right2Style.setText("\uee31");
        right2Style.setFontSize(style.getFontSize());
        right2Style.setFontName(style.getFontName());
        right2Style.setNormalColor(style.getNormalColor());
        right2Style.setPressedColor(style.getPressedColor());
        KeyInfo right2 = new KeyInfo();
        right2.setStyle(right2Style);
        right2.setBounds(new Rect(41, top, 41 + (200 - 140), top
                + (200 - 140)));
        right2.setAnimationStyleId(-1);
        ArrayList<KeyInfo> foregrounds = new ArrayList<>();
        // The order matters, because createStyleGrid reads foreground 0 as the false state and
        // foreground 1 as the true state.
        foregrounds.add(right1);
        foregrounds.add(right2);
        rightStyle.setKeyInfos(foregrounds);

        return rightStyle;
    }

    final OneHandGrid createResetGrid(BaseStyleData defaultStyle,
            MultiTextForeStyle style) {
        LayoutItemChild right2Style = buildResetGridSpec(defaultStyle, style);
        OneHandGrid right2Grid = new OneHandGrid(context);
        right2Style.fillGrid(context, right2Grid, getScale(), getDrawableLoader());
        return right2Grid;
    }

    private LayoutItemChild buildResetGridSpec(BaseStyleData defaultStyle,
            MultiTextForeStyle style) {
        LayoutItemChild right2Style = new LayoutItemChild();
        // The largest top of the three, so the reset grid is stacked last.
        int top = 400;
        right2Style.setBounds(new Rect(41, top, 41 + (200 - 140), top
                + (200 - 140)));
        // setAdjustMode answers -1401 by showing the adjust popup.
        right2Style.setKeyCode(0, -1401);
        right2Style.setBackgroundStyle(defaultStyle);
        MultiTextForeStyle resetStyle = new MultiTextForeStyle();
        resetStyle.setText("\uee30");
        resetStyle.setFontSize(style.getFontSize());
        resetStyle.setFontName(style.getFontName());
        resetStyle.setNormalColor(style.getNormalColor());
        resetStyle.setPressedColor(style.getPressedColor());
        KeyInfo resetInfoStyle = new KeyInfo();
        resetInfoStyle.setStyle(resetStyle);
        resetInfoStyle.setBounds(new Rect(41, top, 41 + (200 - 140), top
                + (200 - 140)));
        resetInfoStyle.setAnimationStyleId(-1);
        ArrayList<KeyInfo> foregrounds = new ArrayList<>();
        foregrounds.add(resetInfoStyle);
        right2Style.setKeyInfos(foregrounds);
        return right2Style;
    }

    float getScale() {
        if(screenScale < 0) {
            // Computed once against a 720 reference width; e.g. an absolute width of 1080 gives
            // 1.5.
            screenScale = PhoneInfoUtils.getAbsScreenWidth(context) / 720f;
        }
        return screenScale;
    }

    private IDrawableLoader getDrawableLoader() {
        if(drawableLoader == null) {
            // One loader is shared by all grids, so its font proxy is created once and reused.
            drawableLoader = new DrawableLoader2(this);
        }
        return drawableLoader;
    }

    private void applyThemeBackground(DisplayContainer displayView) {
        // Theme style 612 is the same source StyleInitTask uses. Only a text fore style recolors
        // the icons: its normal color, and its pressed color when it is multi-text, otherwise the
        // normal color again.
        Pair perference = theme.getThemeStyle(612, 0, -1, 0,
                false);
        if (perference != null && perference.first != null) {
            BaseStyleData colorStyle = (BaseStyleData) perference.first;
            if (colorStyle instanceof SingleTextForeStyle) {
                int colorNormal = ((SingleTextForeStyle) colorStyle)
                        .getNormalColor();
                int colorHighlight = colorNormal;
                if (colorStyle instanceof MultiTextForeStyle) {
                    colorHighlight = ((MultiTextForeStyle) colorStyle)
                            .getPressedColor();
                }
                applyColors(sideGrid, colorNormal, colorHighlight);
                applyColors(styleGrid, colorNormal, colorHighlight);
                applyColors(resetGrid, colorNormal, colorHighlight);
            }
        }
        // Clearing the cache sends applyBackground down the path that shows the raw drawable and
        // derives a new cache.
        cachedBackground = null;
        applyBackground(displayView);
    }

    AbsDrawable blurDrawable(AbsDrawable front) {
        final float radius = 2.0f;
        final int scaledSize = 10;
        try {
            // The drawable is rendered to a bitmap, scaled with size argument 10, then blurred
            // with radius 2.
            Bitmap bmToBlur = BitmapUtils.createScaleBitmap(BitmapUtils.drawableToBitmap(front), scaledSize);
            if (bmToBlur != null) {
                Bitmap bmBlured = BitmapUtils.createBlurBitmapFromDrawable(
                        bmToBlur, radius);

                front = new MyBitmapDrawable(new BitmapDrawable(bmBlured));
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.e("OneHandLayoutManager", "create scale bitmap failed");
                }
                front = null;
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e("OneHandLayoutManager", "blur drawable failed: " + e.toString());
            }
            // Any failure yields null, which BackgroundLoadTask reads as a cue to use the main
            // color.
            front = null;
        }
        return front;
    }

    int getMainColor(AbsDrawable front) {
        return DrawableColorUtil.getMainColor(front);
    }

    private void applyColors(KeyView oneHandGrid, int colorNormal,
            int colorHighlight) {
        // Null grids are skipped. Only MultiColorTextDrawable foregrounds change, with color index
        // 0 set to the normal color and index 1 to the highlight.
        if (oneHandGrid != null) {
            int orginCount = oneHandGrid.getForegroundCount();
            for (int i = 0; i < orginCount; ++i) {
                com.iflytek.inputmethod.common.view.widget.extend.Pair pair = oneHandGrid
                        .getForegroundAt(i);
                if (pair != null
                        && (pair.second instanceof MultiColorTextDrawable)) {
                    ((MultiColorTextDrawable) pair.second).addColor(
                            0, colorNormal);
                    ((MultiColorTextDrawable) pair.second).addColor(
                            1, colorHighlight);
                }
            }
        }
    }

    /**
     * Passes the flag to setAnchored on each grid that has been built; grids not yet built are
     * skipped.
     */
    void setGridsEnabled(boolean showPreview) {
        if(sideGrid != null){
            sideGrid.setAnchored(showPreview);
        }
        if(styleGrid != null){
            styleGrid.setAnchored(showPreview);
        }
        if(resetGrid != null){
            resetGrid.setAnchored(showPreview);
        }
    }
}
