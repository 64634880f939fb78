/*
 * Supplies per-resource tinting rules for built-in drawables through the TintResourceHook methods.
 * Each method compares a drawable resource id against single ids or the id arrays below. It
 * returns either a result, or null or false when the id is not handled here. getTintList and
 * getTintMode give a ColorStateList and a blend mode, while tintWithColorFilter and tintLayers set
 * a colour filter directly, and createDrawable builds one composite drawable from two cached ones.
 * Colours are read from the Context theme at call time, so the same id can tint differently per
 * theme.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

final class DrawableInflateListener implements TintResourceHook {

    /**
     * Ids tinted by tintWithColorFilter with the theme's colorControlNormal in the default
     * DrawableManager mode; this array is checked before editTextStateIds, so an id in both would
     * get this colour.
     */
    private final int[] editTextIds = new int[]{
            DrawableIds.abc_textfield_search_default_mtrl_alpha,
            DrawableIds.abc_textfield_default_mtrl_alpha,
            DrawableIds.abc_ab_share_pack_mtrl_alpha
    };
    /**
     * Ids whose tint list in getTintList is the theme's colorControlNormal attribute resolved as a
     * whole ColorStateList, not a single colour.
     */
    private final int[] toolbarIconIds = new int[]{
            DrawableIds.abc_ic_commit_search_api_mtrl_alpha,
            DrawableIds.abc_seekbar_tick_mark_material,
            DrawableIds.abc_ic_menu_share_mtrl_alpha,
            DrawableIds.abc_ic_menu_copy_mtrl_am_alpha,
            DrawableIds.abc_ic_menu_cut_mtrl_alpha,
            DrawableIds.abc_ic_menu_selectall_mtrl_alpha,
            DrawableIds.abc_ic_menu_paste_mtrl_am_alpha
    };
    /**
     * Ids tinted by tintWithColorFilter with colorControlActivated, including the text cursor and
     * both the light and dark selection handles.
     */
    private final int[] editTextStateIds = new int[]{
            DrawableIds.abc_textfield_activated_mtrl_alpha,
            DrawableIds.abc_textfield_search_activated_mtrl_alpha,
            DrawableIds.abc_cab_background_top_mtrl_alpha,
            DrawableIds.abc_text_cursor_material,
            DrawableIds.abc_text_select_handle_left_mtrl_dark,
            DrawableIds.abc_text_select_handle_middle_mtrl_dark,
            DrawableIds.abc_text_select_handle_right_mtrl_dark,
            DrawableIds.abc_text_select_handle_left_mtrl_light,
            DrawableIds.abc_text_select_handle_middle_mtrl_light,
            DrawableIds.abc_text_select_handle_right_mtrl_light
    };

    /**
     * Ids tinted with colorBackground in MULTIPLY mode, so the drawable's pixels are multiplied by
     * the background colour instead of being replaced by it.
     */
    private final int[] popupBackgroundIds = new int[]{
            DrawableIds.abc_popup_background_mtrl_mult,
            DrawableIds.abc_cab_background_internal_bg,
            DrawableIds.abc_menu_hardkey_panel_mtrl_mult
    };

    /**
     * Ids mapped in getTintList to the abc_tint_default colour list.
     */
    private final int[] tabIndicatorIds = new int[]{
            DrawableIds.abc_tab_indicator_material,
            DrawableIds.abc_textfield_search_material
    };

    /**
     * Check box and radio ids, animated or not, which all share the abc_tint_btn_checkable colour
     * list.
     */
    private final int[] checkableIds = new int[]{
            DrawableIds.abc_btn_check_material,
            DrawableIds.abc_btn_radio_material,
            DrawableIds.abc_btn_check_material_anim,
            DrawableIds.abc_btn_radio_material_anim
    };

    /**
     * Tint list for the default button shape, built around the theme's colorButtonNormal.
     */
    private ColorStateList createButtonColorList(Context context) {
        return createButtonTintList(context, ThemeColors.getThemeColor(context, AttrIds.colorButtonNormal));
    }

    /**
     * Borderless buttons pass 0 as the base, which as an ARGB int is fully transparent, so the
     * enabled default is transparent and the pressed and focused colours come from compositing
     * colorControlHighlight over it.
     */
    private ColorStateList createBorderlessColorList(Context context) {
        return createButtonTintList(context, 0);
    }

    /**
     * Same structure as the default button but based on colorAccent, used for
     * abc_btn_colored_material.
     */
    private ColorStateList createAccentColorList(Context context) {
        return createButtonTintList(context, ThemeColors.getThemeColor(context, AttrIds.colorAccent));
    }

    /**
     * Builds a four-entry list in the order disabled, pressed, focused, default. ColorStateList
     * picks the first entry whose state spec matches, so the default entry must stay last or it
     * would shadow the others. Pressed and focused share one colour, colorControlHighlight
     * composited over baseColor. The disabled colour is always derived from colorButtonNormal,
     * even when baseColor is the accent or 0.
     */
    private ColorStateList createButtonTintList(Context context, int baseColor) {
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int colorControlHighlight = ThemeColors.getThemeColor(context, AttrIds.colorControlHighlight);

        // Disabled state
        states[0] = ThemeColors.DISABLED_STATES;
        colors[0] = ThemeColors.getDisabledThemeColor(context, AttrIds.colorButtonNormal);

        states[1] = ThemeColors.PRESSED_STATES;
        colors[1] = ColorMath.compositeColors(colorControlHighlight, baseColor);

        states[2] = ThemeColors.FOCUSED_STATES;
        colors[2] = ColorMath.compositeColors(colorControlHighlight, baseColor);

        // Default enabled state
        states[3] = ThemeColors.EMPTY_STATES;
        colors[3] = baseColor;

        return new ColorStateList(states, colors);
    }

    /**
     * Thumb colours for a switch in the order disabled, checked, default; the checked colour
     * always comes from colorControlActivated.
     */
    private ColorStateList createSwitchThumbList(Context context) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        final ColorStateList thumbColor = ThemeColors.getThemeColorList(context,
                AttrIds.colorSwitchThumbNormal);
        // A stateful colorSwitchThumbNormal list supplies its own disabled and default colours;
        // otherwise both come from the single theme colour, the disabled one via
        // getDisabledThemeColor.
        if (thumbColor != null && thumbColor.isStateful()) {
            // If colorSwitchThumbNormal is a valid ColorStateList, extract the
            // default and disabled colors from it

            // Disabled state
            states[0] = ThemeColors.DISABLED_STATES;
            // Falls back to 0 if the list holds no colour for the disabled state.
            colors[0] = thumbColor.getColorForState(states[0], 0);

            states[1] = ThemeColors.CHECKED_STATES;
            colors[1] = ThemeColors.getThemeColor(context, AttrIds.colorControlActivated);

            states[2] = ThemeColors.EMPTY_STATES;
            colors[2] = thumbColor.getDefaultColor();
        } else {
            states[0] = ThemeColors.DISABLED_STATES;
            colors[0] = ThemeColors.getDisabledThemeColor(context, AttrIds.colorSwitchThumbNormal);

            states[1] = ThemeColors.CHECKED_STATES;
            colors[1] = ThemeColors.getThemeColor(context, AttrIds.colorControlActivated);

            states[2] = ThemeColors.EMPTY_STATES;
            colors[2] = ThemeColors.getThemeColor(context, AttrIds.colorSwitchThumbNormal);
        }

        return new ColorStateList(states, colors);
    }

    /**
     * 创建需要的一些特殊的 Drawable
     */
    @Override
    public Drawable createDrawable(ResourceDrawableCache cache, Context context, int resId) {
        // 如果是顶部背景，进行拼接
        if (resId == DrawableIds.abc_cab_background_top_material) {
            // The action-mode top background draws the internal background first and layers the
            // top overlay above it; both come from the cache.
            return new LayerDrawable(new Drawable[]{
                    cache.getDrawable(context, DrawableIds.abc_cab_background_internal_bg),
                    cache.getDrawable(context, DrawableIds.abc_cab_background_top_mtrl_alpha)
            });
        }
        // Any other id yields null: no drawable is built here.
        return null;
    }

    /**
     * Mutates first when TintModes allows it, so the filter lands on this drawable's own state
     * rather than on state shared with other instances of the same resource. A null mode falls
     * back to DrawableManager.tintMode.
     */
    private void applyColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (TintModes.canSafelyMutate(drawable)) {
            drawable = drawable.mutate();
        }

        final PorterDuff.Mode tintMode = (mode != null) ? mode : DrawableManager.tintMode;
        drawable.setColorFilter(DrawableManager.getPorterDuffColorFilter(color, tintMode));
    }

    /**
     * 对进度条、评分条的各层着色
     */
    @Override
    public boolean tintLayers(Context context, int resId, Drawable drawable) {
        boolean casted = false;
        // Seek bar track: the background and secondary progress layers take colorControlNormal and
        // the progress layer takes colorControlActivated. The drawable must be a LayerDrawable or
        // the cast throws ClassCastException.
        if (resId == DrawableIds.abc_seekbar_track_material) {
            LayerDrawable ld = (LayerDrawable) drawable;
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.background),
                    ThemeColors.getThemeColor(context, AttrIds.colorControlNormal), DrawableManager.tintMode);
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.secondaryProgress),
                    ThemeColors.getThemeColor(context, AttrIds.colorControlNormal), DrawableManager.tintMode);
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.progress),
                    ThemeColors.getThemeColor(context, AttrIds.colorControlActivated), DrawableManager.tintMode);
            casted = true;
        } else if (resId == DrawableIds.abc_ratingbar_material ||
                resId == DrawableIds.abc_ratingbar_indicator_material ||
                resId == DrawableIds.abc_ratingbar_small_material) {
            // Rating bars differ from the seek bar in two layers: the background takes the
            // disabled variant of colorControlNormal, and secondary progress takes
            // colorControlActivated like progress.
            LayerDrawable ld = (LayerDrawable) drawable;
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.background),
                    ThemeColors.getDisabledThemeColor(context, AttrIds.colorControlNormal), DrawableManager.tintMode);
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.secondaryProgress),
                    ThemeColors.getThemeColor(context, AttrIds.colorControlActivated), DrawableManager.tintMode);
            applyColorFilter(ld.findDrawableByLayerId(android.R.id.progress),
                    ThemeColors.getThemeColor(context, AttrIds.colorControlActivated), DrawableManager.tintMode);
            casted = true;
        }

        // True only for the four ids handled above.
        return casted;
    }

    /**
     * 判断 id 是否匹配一组 ids 中的一个
     */
    private boolean containsId(int[] ids, int id) {
        boolean result = false;
        for (int i : ids) {
            if (i == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 按资源 id 返回对应的着色列表
     */
    @Override
    public ColorStateList getTintList(Context context, int resId) {
        // Branches are tried in order and the first match wins; an id that matches none returns
        // null.
        ColorStateList csl = null;

        if (resId == DrawableIds.abc_edit_text_material) {
            csl = ColorStateListLoader.getColorStateList(context, ColorIds.abc_tint_edittext);
        } else if (resId == DrawableIds.abc_switch_track_mtrl_alpha) {
            csl = ColorStateListLoader.getColorStateList(context, ColorIds.abc_tint_switch_track);
        } else if (resId == DrawableIds.abc_switch_thumb_material) {
            // The switch thumb list is computed from the theme rather than loaded, so it reflects
            // colorSwitchThumbNormal at call time; its MULTIPLY mode comes from getTintMode.
            csl = createSwitchThumbList(context);
        } else if (resId == DrawableIds.abc_btn_default_mtrl_shape) {
            csl = createButtonColorList(context);
        } else if (resId == DrawableIds.abc_btn_borderless_material) {
            csl = createBorderlessColorList(context);
        } else if (resId == DrawableIds.abc_btn_colored_material) {
            csl = createAccentColorList(context);
        } else if (resId == DrawableIds.abc_spinner_mtrl_am_alpha ||
                resId == DrawableIds.abc_spinner_textfield_background_material) {
            csl = ColorStateListLoader.getColorStateList(context, ColorIds.abc_tint_spinner);
        } else if (containsId(toolbarIconIds, resId)) {
            csl = ThemeColors.getThemeColorList(context, AttrIds.colorControlNormal);
        } else if (containsId(tabIndicatorIds, resId)) {
            csl = ColorStateListLoader.getColorStateList(context, ColorIds.abc_tint_default);
        } else if (containsId(checkableIds, resId)) {
            csl = ColorStateListLoader
                    .getColorStateList(context, ColorIds.abc_tint_btn_checkable);
        } else if (resId == DrawableIds.abc_seekbar_thumb_material) {
            csl = ColorStateListLoader.getColorStateList(context, ColorIds.abc_tint_seek_thumb);
        }

        return csl;
    }

    @Override
    public boolean tintWithColorFilter(Context context, int resId, Drawable drawable) {
        // tintAttr stays 0 and alpha stays -1 unless a branch below picks them; -1 means the
        // drawable's alpha is left unchanged.
        int tintAttr = 0;
        int alpha = -1;
        boolean handleTassel = true;

        PorterDuff.Mode tintMode = DrawableManager.tintMode;

        if (containsId(editTextIds, resId)) {
            tintAttr = AttrIds.colorControlNormal;
        } else if (containsId(editTextStateIds, resId)) {
            tintAttr = AttrIds.colorControlActivated;
        } else if (containsId(popupBackgroundIds, resId)) {
            tintAttr = android.R.attr.colorBackground;
            tintMode = PorterDuff.Mode.MULTIPLY;
        } else if (resId == DrawableIds.abc_list_divider_mtrl_alpha) {
            tintAttr = android.R.attr.colorForeground;
            // Math.round(40.8F) is 41, applied later with setAlpha on the 0 to 255 scale.
            alpha = Math.round(40.8F);
        } else if (resId == DrawableIds.abc_dialog_material_background) {
            tintAttr = android.R.attr.colorBackground;
        } else {
            handleTassel = false;
        }

        if (handleTassel) {
            // Same mutate-before-filter step as applyColorFilter, so the filter does not reach
            // other users of the drawable's shared state.
            drawable = TintModes.canSafelyMutate(drawable) ? drawable.mutate() : drawable;

            drawable.setColorFilter(
                    DrawableManager.getPorterDuffColorFilter(ThemeColors.getThemeColor(context, tintAttr), tintMode));
            if (alpha != -1) {
                drawable.setAlpha(alpha);
            }
        }

        return handleTassel;
    }

    /**
     * 返回着色模式
     */
    @Override
    public PorterDuff.Mode getTintMode(int resId) {
        // Only the switch thumb overrides the blend mode, with MULTIPLY; every other id gets null.
        PorterDuff.Mode mode = null;

        if (resId == DrawableIds.abc_switch_thumb_material) {
            mode = PorterDuff.Mode.MULTIPLY;
        }

        return mode;
    }

}
