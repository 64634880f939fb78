/*
 * Supplies the expression panel's LayoutAreaInfo by reading colours and drawables out of the
 * current keyboard skin. Most lookups go from keyboardView's secondary layout to a child found by
 * a numeric id, then read that child's foreground or background drawable for a given state array.
 * They return 0 or null when any link is missing. The constructor matches the skin id against
 * fixed id strings to set four flags. When isDarkTheme is true, or there is no keyboard view, the
 * colour getters fall back to fixed white, black or resource colours. In emulation mode, several
 * drawable getters return one shared, lazily built single-colour drawable.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

public class KeyboardSkinPanel implements LayoutAreaInfo {

    private boolean isDarkSkin;
    private boolean isSpecialSkin;
    private boolean isLightSkin;
    private boolean isPaperSkin;
    private ConfigProvider config;
    private Context context;
    // 键盘视图
    private LayoutArea keyboardView;
    // 布局容器
    private LayoutContainer layoutContainer;
    /**
     * Cached by getShadowDrawable on its first non-dark call and reused afterwards; the disabled
     * and pressed drawables share the pressed colour.
     */
    private ColorDrawable normalDrawable;
    private ColorDrawable disabledDrawable;
    private ColorDrawable pressedDrawable;
    /**
     * Built once by getEmulationDrawable and returned by every emulation-mode drawable getter, so
     * all callers share one instance.
     */
    private SingleColorDrawable emulationDrawable;
    /**
     * Returned unchanged by getTheme.
     */
    private NavBarState callback;

    /**
     * 默认构造函数
     *
     * @param context  上下文对象
     * @param view     键盘布局容器
     * @param keyboard 键盘视图
     * @param id       皮肤Id
     */
    public KeyboardSkinPanel(Context context, LayoutContainer view, LayoutArea keyboard, String id, NavBarState onRefreshEmoticonThemeListener, ConfigProvider config) {
        this.config = config;
        this.context = context;
        this.keyboardView = keyboard;
        this.layoutContainer = view;
        // Ids are compared as exact strings, and isSpecialSkin accepts either of two. A null id or
        // any unmatched id leaves all four flags false, so isDarkTheme, isNightMode and
        // isPressable all report false.
        this.isSpecialSkin = "363bef81-46b5-11e4-916c-0800200c9a66".equals(id)
                || "fb8f9b60-b83c-11e6-9598-0800200c9a66".equals(id);
        this.isDarkSkin = "363bef80-46b5-11e4-916c-0800200c9a66".equals(id);
        this.isLightSkin = "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(id);
        this.isPaperSkin = "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(id);
        callback = onRefreshEmoticonThemeListener;
    }

    /**
     * 获取配对的前景色
     * @param startId 背景控件id
     * @return 返回色值
     */
    private int getPairColor(LayoutArea view, int startId, int[] state) {
        // Goes from the view to its secondary layout, then to the KeyView with startId, its first
        // foreground pair, and that pair's second item as a MultiColorTextDrawable, and asks that
        // drawable for the colour of state. A missing link gives 0, the same int as fully
        // transparent black. A child of another type throws ClassCastException.
        if (view != null) {
            LayoutGridGroup group = view.getSecondaryLayout();
            if (group != null) {
                KeyView startBg = (KeyView) group.findViewById(startId);
                if (startBg != null) {
                    Pair currentForegroundPair = startBg.getFirstForeground();
                    if (currentForegroundPair != null) {
                        MultiColorTextDrawable currentForeground = (MultiColorTextDrawable) currentForegroundPair.second;
                        if (currentForeground != null) {
                            return currentForeground.getColor(state);
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same walk as getPairColor, except that the id must name a GridGroup, whose key foreground
     * supplies the colour; 0 when any link is missing.
     */
    public int getKeyForegroundColor(LayoutArea view, int startId, int[] state) {
        if (view != null) {
            LayoutGridGroup group = view.getSecondaryLayout();
            if (group != null) {
                GridGroup gridGroup = (GridGroup) group.findViewById(startId);
                if (gridGroup != null) {
                    MultiColorTextDrawable drawable = gridGroup.getKeyForeground();
                    if (drawable != null) {
                        return drawable.getColor(state);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The state is set on the key background drawable before reading, because getColor here takes
     * no state; that drawable keeps the state after return.
     */
    public int getKeyBackgroundColor(LayoutArea view, int startId, int[] state) {
        if (view != null) {
            LayoutGridGroup group = view.getSecondaryLayout();
            if (group != null) {
                GridGroup gridGroup = (GridGroup) group.findViewById(startId);
                if (gridGroup != null) {
                    MultiColorDrawable drawable = (MultiColorDrawable) gridGroup.getKeyBackground();
                    if (drawable != null) {
                        drawable.setState(state);
                        return drawable.getColor();
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getColumnCount() {
        // Reports the keyboard view's width here and its height in getRowCount, or 0 when there is
        // no keyboard view.
        return keyboardView != null ? keyboardView.getWidth() : 0;
    }

    @Override
    public int getRowCount() {
        return keyboardView != null ? keyboardView.getHeight() : 0;
    }

    // 是否暗黑模式
    @Override
    public boolean isDarkTheme() {
        // True for either special skin id or the paper id. It switches the colour getters below to
        // their fixed fallbacks, and it switches ExpressionPanel to a plain background colour.
        return isSpecialSkin || isPaperSkin;
    }

    // 是否夜间模式
    @Override
    public boolean isNightMode() {
        return isLightSkin;
    }

    @Override
    public boolean isPressable() {
        return isDarkSkin;
    }

    @Override
    public boolean isEnabled() {
        // False when no config was given.
        return config != null && config.isEnabled();
    }

    @Override
    public int getOrientation() {
        // -1 without a config, the same value ExpressionPanel passes to the bottom height lookup
        // when it has no layout info.
        return config == null ? -1 : config.getCandidateAt(16);
    }

    @Override
    public Drawable getNormalDrawable() {
        // 模拟模式
        if (Settings.isEmulationModeEnabled()) {
            return getEmulationDrawable();
        }
        if (keyboardView != null) {
            // Prefers the primary layout's highlight background and falls back to its plain
            // background; assumes getPrimaryLayout is non-null whenever keyboardView is.
            return keyboardView.getPrimaryLayout().getHighlightBackground() != null ? keyboardView.getPrimaryLayout().getHighlightBackground() : keyboardView.getPrimaryLayout().getBackground();
        }
        return null;
    }

    @Override
    public Drawable getSelectedDrawable() {
        // 模拟模式
        if (Settings.isEmulationModeEnabled()) {
            return getEmulationDrawable();
        }
        // The bounds are set to the whole layout container before returning, because
        // ExpressionPanel sizes its scaled bitmap from the drawable's bounds.
        if (layoutContainer != null) {
            AbsDrawable drawable = layoutContainer.getBackground();
            if (drawable != null) {
                // 背景范围设为整个布局容器
                Rect rect = new Rect();
                layoutContainer.getBounds(rect);
                drawable.setBounds(rect);
            }
            return layoutContainer.getBackground();
        }
        return null;
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // 模拟模式
        if (Settings.isEmulationModeEnabled()) {
            return getEmulationDrawable();
        }
        if (keyboardView != null) {
            // Assumes the secondary layout exists whenever keyboardView does; the id-based lookups
            // check it instead.
            return keyboardView.getSecondaryLayout().getBackground();
        }
        return null;
    }

    @Override
    public Drawable getIconDrawable() {
        // 模拟模式
        if (Settings.isEmulationModeEnabled()) {
            return getEmulationDrawable();
        }
        if (keyboardView != null) {
            LayoutGridGroup group = keyboardView.getSecondaryLayout();
            if (group != null) {
                // The icon is the background of the child with id 1015.
                Grid gridGroup = group.findViewById(1015);
                if (gridGroup != null) {
                    return gridGroup.getBackground();
                }
            }
        }
        return null;
    }

    @Override
    public Drawable getBorderDrawable() {
        // The border is the background of child 1016. This getter has no emulation branch, so it
        // returns the skin drawable even in emulation mode.
        if (keyboardView != null) {
            LayoutGridGroup group = keyboardView.getSecondaryLayout();
            if (group != null) {
                Grid gridGroup = group.findViewById(1016);
                if (gridGroup != null) {
                    return gridGroup.getBackground();
                }
            }
        }
        return null;
    }

    @Override
    public int getKeyWidth(int[] state) {
        // Returns a colour: the foreground of key 1190 for state. Without a keyboard view, or in a
        // dark theme, a first state of 1 or 3 gives white, and anything else gives black,
        // including a null or empty array. For example, {3} gives white and {2} gives black.
        if (keyboardView != null && !isDarkTheme()) {
            return getPairColor(keyboardView, 1190, state);
        }
        if (state != null && state.length > 0 && (1 == state[0] || 3 == state[0])) {
            return context.getResources().getColor(android.R.color.white);
        }
        return context.getResources().getColor(android.R.color.black);
    }

    @Override
    public int getKeyHeight(int[] state) {
        if (keyboardView != null && !isDarkTheme()) {
            // Same pattern as getKeyWidth, but reads the key foreground of grid group 1015.
            return getKeyForegroundColor(keyboardView, 1015, state);
        } else if (state != null && state.length > 0 && (1 == state[0] || 3 == state[0])) {
            return context.getResources().getColor(android.R.color.white);
        }
        return context.getResources().getColor(android.R.color.black);
    }

    @Override
    public int getKeyX(int state[]) {
        if (keyboardView != null && !isDarkTheme()) {
            // Same pattern again, reading the key foreground of grid group 1016.
            return getKeyForegroundColor(keyboardView, 1016, state);
        } else if (state != null && state.length > 0 && (1 == state[0] || 3 == state[0])) {
            return context.getResources().getColor(android.R.color.white);
        }
        return context.getResources().getColor(android.R.color.black);
    }

    @Override
    public int getKeyY(int state[]) {
        if (keyboardView != null && !isDarkTheme()) {
            // Pair colour of key 1240. For other states the fallback is black with its alpha
            // changed to 64, rather than opaque black.
            return getPairColor(keyboardView, 1240, state);
        } else if (state != null && state.length > 0 && (1 == state[0] || 3 == state[0])) {
            return context.getResources().getColor(android.R.color.white);
        }
        return ColorUtils.changeColorAlpha(context.getResources().getColor(android.R.color.black), 64);
    }

    @Override
    public int getPadding() {
        if (keyboardView != null && !isDarkTheme()) {
            // Ignores any state and reads key 1241 in its normal state; the fallback is black with
            // alpha 16.
            return getPairColor(keyboardView, 1241, KeyState.NORMAL_SET);
        }
        return ColorUtils.changeColorAlpha(context.getResources().getColor(android.R.color.black), 16);
    }

    @Override
    public int getKeyTextColor(int[] state) {
        if (keyboardView != null && !isDarkTheme()) {
            // The state parameter is unused: key 1242 is read in its normal state, with black at
            // alpha 48 as the fallback.
            return getPairColor(keyboardView, 1242, KeyState.NORMAL_SET);
        }
        return ColorUtils.changeColorAlpha(context.getResources().getColor(android.R.color.black), 48);
    }

    @Override
    public int getPressedColor(int[] state) {
        // Reads the background of key 1190 for state, setting the drawable's state first because
        // getColor takes none; the fallback is the press resource colour.
        if (keyboardView != null && !isDarkTheme()) {
            LayoutGridGroup group = keyboardView.getSecondaryLayout();
            if (group != null) {
                KeyView backgroundKey = (KeyView) group.findViewById(1190);
                if (backgroundKey != null) {
                    MultiColorDrawable backgroundDrawable = (MultiColorDrawable) backgroundKey.getBackground();
                    if (backgroundDrawable != null) {
                        backgroundDrawable.setState(state);
                        return backgroundDrawable.getColor();
                    }
                }
            }
        }
        return context.getResources().getColor(ColorRes2.emoticon_cand_bg_press_color);
    }

    @Override
    public int getSelectedColor(int[] state) {
        if (keyboardView != null && !isDarkTheme()) {
            LayoutGridGroup group = keyboardView.getSecondaryLayout();
            if (group != null) {
                KeyView backgroundKey = (KeyView) group.findViewById(1190);
                if (backgroundKey != null) {
                    MultiColorDrawable backgroundDrawable = (MultiColorDrawable) backgroundKey.getBackground();
                    if (backgroundDrawable != null) {
                        backgroundDrawable.setState(state);
                        // Same colour as getPressedColor but with its alpha changed to 255, so the
                        // result is opaque whatever alpha the skin used.
                        return ColorUtils.changeColorAlpha(backgroundDrawable.getColor(), 255);
                    }
                }
            }
        }
        return ColorUtils.changeColorAlpha(context.getResources().getColor(ColorRes2.emoticon_cand_bg_press_color), 255);
    }

    @Override
    public int getTextColor(int[] state) {
        // Unlike the getters above, this one reads the skin even in a dark theme, and a foreground
        // of 0 from grid group 1017 falls back to the resource colour. A first state of 1 goes
        // through getTitleTextColor with true, 3 returns the colour as is, and anything else uses
        // getTitleTextColor with false.
        int defaultColor = context.getResources().getColor(ColorRes2.expression_header_item_text_color);
        int showColor = defaultColor;
        if (keyboardView != null) {
            int fontshowcolor = this.getKeyForegroundColor(keyboardView, 1017, state);
            showColor = fontshowcolor == 0 ? defaultColor : fontshowcolor;
        }
        if (state != null && state.length > 0) {
            if (1 == state[0]) {
                return SkinConstants.getTitleTextColor(true, showColor);
            }
            if (3 == state[0]) {
                return showColor;
            }
        }
        return SkinConstants.getTitleTextColor(false, showColor);
    }

    @Override
    public int getTextSize(int[] state) {
        if (keyboardView != null && !isDarkTheme()) {
            // Returns the background colour of grid group 1017, not a size; the fallback is the
            // transparent colour resource.
            return getKeyBackgroundColor(keyboardView, 1017, state);
        }
        return context.getResources().getColor(android.R.color.transparent);
    }

    @Override
    public Drawable getShadowDrawable() {
        if (keyboardView != null && !isDarkTheme()) {
            // Each call builds a new StateListDrawable, but its three colour drawables come from
            // the first call, so later skin colour changes on this instance are not picked up.
            StateListDrawable drawable = new StateListDrawable();
            if (normalDrawable == null) {
                normalDrawable = new ColorDrawable(getPressedColor(KeyState.NORMAL_SET));
                int pressedColor = getPressedColor(KeyState.PRESSED_SET);
                pressedDrawable = new ColorDrawable(pressedColor);
                disabledDrawable = new ColorDrawable(pressedColor);
            }
            // Order matters because StateListDrawable uses the first state set that matches:
            // disabled first, then pressed, and the empty set last as the catch-all.
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            drawable.addState(new int[0], normalDrawable);
            return drawable;
        }
        // Fallback for dark themes or when there is no keyboard view: the tab resource drawable,
        // tinted by the global colour utility.
        Drawable drawable = context.getResources().getDrawable(DrawableResources2.btn_emoticon_tab);
        return OplusGlobalColorUtil.tintDrawable(context, drawable);
    }

    /**
     * 加载图片方法
     *
     * @param context 应用程序上下文环境
     * @param view    图片显示的控件
     * @param resId   图片的资源id
     */
    @Override
    public void loadIcon(Context context, ImageView view, int resId) {
        // The context parameter shadows the field; nothing is done when it or the view is null.
        if (context == null || view == null) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        if (drawable != null) {
            // Clears any colour filter on the drawable before showing it, so the icon appears in
            // its own colours.
            drawable.setColorFilter(null);
            view.setImageDrawable(drawable);
        }
    }

    @Override
    public void refresh() {
        // Vibrates using the keyboard's configured vibrate duration as the level. config must be
        // non-null here, because this call does not check it the way isEnabled does.
        int keyLevel = config.getKeyboard().getVibrateDuration();
        VibrateHelper.vibrateKeyWithMultiLevelIfNeed(context, keyLevel, 2);
    }


    // 获取模拟模式下的背景
    private Drawable getEmulationDrawable() {
        // Built on first use with the emulation background colour and reused afterwards.
        if (emulationDrawable == null) {
            emulationDrawable = new SingleColorDrawable();
            emulationDrawable.setColor(context.getResources().getColor(ColorRes2.expression_bg_emulation));
        }
        return emulationDrawable;
    }

    @Override
    public NavBarState getTheme() {
        return callback;
    }
}
