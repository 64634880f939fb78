/*
 * Base for layout elements that carry background, indicator and overlay styles, bounds, touch
 * bounds, a z-order and theme keys. Subclasses build a Grid in createGrid using the helpers here.
 * loadDrawable2 resolves a style against the theme, merges it, and loads or reuses a drawable
 * through the IDrawableLoader cache. createDrawable and the apply methods then scale drawables and
 * bounds onto a Grid, GridGroup or KeyView. Elements sort by zOrder, which applyThemeKeyInfo reads
 * from the theme.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

public abstract class StyledElement implements Comparable {

    protected int styleType;
    protected BaseStyleData backgroundStyle;
    protected Rect bounds;
    protected Rect touchBounds;
    protected int zOrder;
    /**
     * themeOffsetX and themeOffsetY default to -1 and serve as keys for theme offset lookups in
     * subclasses.
     */
    protected int themeOffsetX = -1;
    protected int themeOffsetY = -1;
    private BaseStyleData indicatorStyle;
    protected BaseStyleData overlayStyle;
    /**
     * Passed as the category to theme style, key info and animation lookups and to getDrawable, so
     * drawables are resolved per category.
     */
    protected int themeCategory;

    @Override
    public int compareTo(Object another) {
        return compareWith((StyledElement) another);
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    /**
     * Lower zOrder sorts first: zOrder 3 against 5 returns -2, and equal values return 0.
     */
    public int compareWith(StyledElement another) {
        return zOrder - another.zOrder;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setTouchBounds(Rect touchBounds) {
        this.touchBounds = touchBounds;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyleType() {
        return styleType;
    }

    public BaseStyleData getBackgroundStyle() {
        return backgroundStyle;
    }

    public void setBackgroundStyle(BaseStyleData backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }

    public void setIndicatorStyle(BaseStyleData indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public boolean hasNoBounds() {
        return bounds == null;
    }

    public void setOverlayStyle(BaseStyleData overlayStyle) {
        this.overlayStyle = overlayStyle;
    }

    /**
     * Implemented by each subclass to build its Grid; KeyGridBuilder, for one, returns null when
     * its origin is not positive.
     */
    public abstract Grid createGrid(
            Context context,
            float scaleX,
            float scaleY,
            int styleType,
            float scale,
            float p,
            float q,
            boolean zhuangZhuKey,
            ISkin skin);

    /**
     * Returns 1 unless the flag is set and a skin is given, and also when the current theme
     * resource data or its matchedResolution is missing. Otherwise the result is
     * defaultScreenScale divided by matchedResolution[0], for example 1080 / 720 = 1.5.
     */
    protected float computeScale(
            float defaultScreenScale,
            boolean zhuang_Zhu_KeyBoard_KeyWidth0,
            ISkin skin) {
        if (!zhuang_Zhu_KeyBoard_KeyWidth0 || skin == null) {
            return 1f;
        }
        float scale = 1f;
        ResData rd = skin.getCurrentThemeResData();
        if (rd == null || rd.matchedResolution == null) {
            return scale;
        }
        return defaultScreenScale / rd.matchedResolution[0];
    }

    /**
     * Scales bounds into grid space, adds optional theme offsets, and sets both the initial and
     * the current bounds of the grid. A null grid throws NullPointerException, while null bounds
     * leave the grid untouched. Each offsets array needs at least two entries: index 0 moves the
     * left or top edge and index 1 the right or bottom edge.
     */
    protected void applyBounds(Grid grid,
                               float scaleX,
                               float scaleY,
                               float p,
                               float q,
                               int[] offsetsX,
                               int[] offsetsY,
                               float innerScaleX_fromZhuangZhu,
                               float innerScaleY_fromZhuangZhu) {
        if (grid == null) {
            throw new NullPointerException("grid is null");
        }
        if (bounds == null) {
            return;
        }
        int top = (int) (bounds.top * scaleY);
        int bottom = (int) (bounds.bottom * scaleY);
        int left = (int) (bounds.left * scaleX);
        int right = (int) (bounds.right * scaleX);
        if (offsetsX != null) {
            // Offsets here are scaled by the inner factors and rounded, unlike applyTouchBounds,
            // which adds them raw.
            left += Math.round(offsetsX[0] * innerScaleX_fromZhuangZhu);
            right += Math.round(offsetsX[1] * innerScaleX_fromZhuangZhu);
        }
        if (offsetsY != null) {
            top += Math.round(offsetsY[0] * innerScaleY_fromZhuangZhu);
            bottom += Math.round(offsetsY[1] * innerScaleY_fromZhuangZhu);
        }
        grid.initBounds(left, top, right, bottom);
        // initBounds gets the scaled values, and setBounds gets the same values with left times p,
        // top and bottom times q, and right passed through. Example: bounds (10, 20, 110, 80),
        // scaleX 2, scaleY 1.5, offsetsX {4, -4}, inner X scale 0.5, p 1 and q 0.5 give initBounds
        // (22, 30, 218, 120) and setBounds (22, 15, 218, 60).
        grid.setBounds(
                (int) (left * p),
                (int) (top * q),
                right,
                (int) (bottom * q)
        );
    }

    /**
     * Same steps as applyBounds, applied to touchBounds, with initTouchBounds and setTouchBounds
     * as targets and the same two-entry rule for offsets.
     */
    protected void applyTouchBounds(Grid grid,
                                    float scaleX,
                                    float scaleY,
                                    float p,
                                    float q,
                                    int[] offsetsX,
                                    int[] offsetsY) {
        if (grid == null) {
            throw new NullPointerException("grid is null");
        }
        if (touchBounds == null) {
            return;
        }
        int top = (int) (touchBounds.top * scaleY);
        int bottom = (int) (touchBounds.bottom * scaleY);
        int left = (int) (touchBounds.left * scaleX);
        int right = (int) (touchBounds.right * scaleX);
        // Offsets are added in raw pixels here, with no inner scale or rounding.
        if (offsetsX != null) {
            left += offsetsX[0];
            right += offsetsX[1];
        }
        if (offsetsY != null) {
            top += offsetsY[0];
            bottom += offsetsY[1];
        }
        grid.initTouchBounds(left, top, right, bottom);
        grid.setTouchBounds(
                (int) (left * p),
                (int) (top * q),
                right,
                (int) (bottom * q)
        );
    }

    /**
     * Builds the background drawable through createDrawable and sets it only when one results, so
     * a missing or invalid style leaves the grid's existing background in place.
     */
    protected void applyBackground(Grid grid,
                                   float scale,
                                   float widthScale,
                                   float heightScale,
                                   boolean themeNoKey) {
        AbsDrawable d = createDrawable(
                backgroundStyle,
                scale,
                widthScale,
                heightScale,
                themeNoKey);
        if (d != null) {
            grid.setBackground(d);
        }
    }

    /**
     * Same pattern as applyBackground for the indicator style, set as the view's hint drawable;
     * view must be non-null whenever a drawable results.
     */
    protected void applyKeyIndicator(KeyView view,
                                     float scale,
                                     float widthScale,
                                     float heightScale,
                                     boolean themeNoKey) {
        AbsDrawable d = createDrawable(
                indicatorStyle,
                scale,
                widthScale,
                heightScale,
                themeNoKey);

        if (d != null) {
            view.setHintDrawable(d);
        }
    }

    protected void applyGroupIndicator(GridGroup grp,
                                       float scale,
                                       float widthScale,
                                       float heightScale,
                                       boolean themeNoKey) {
        AbsDrawable d = createDrawable(
                indicatorStyle,
                scale,
                widthScale,
                heightScale,
                themeNoKey);

        if (d != null) {
            grp.setKeyIndicator(d);
        }
    }

    /**
     * Later lookups win: zOrder resets to 0, then takes the value from category 0 key info, then
     * the value for this element's themeCategory if the theme has one. theme must be non-null.
     */
    protected void applyThemeKeyInfo(ITheme theme) {
        setZOrder(0);

        KeyInfoData keyInfoData = theme.getKeyInfoData(styleType, 0);
        if (keyInfoData != null) {
            setZOrder(keyInfoData.getZOrder());
        }
        KeyInfoData keyInfoData2 = theme.getKeyInfoData(styleType, themeCategory);
        if (keyInfoData2 != null) {
            setZOrder(keyInfoData2.getZOrder());
        }
    }

    /**
     * Null or invalid style data yields null. Otherwise the style's drawable for this element's
     * category and style type is scaled by the mean of scaleX and scaleY times scale, and null is
     * returned if the style has no drawable.
     */
    protected AbsDrawable createDrawable(BaseStyleData data,
                                         float scale,
                                         float scaleX,
                                         float scaleY,
                                         boolean themeNoKey) {
        AbsDrawable newDrawable = null;
        if (data == null || data.isStyleIdInvalid()) {
            return null;
        }
        AbsDrawable drawable = data.getDrawable(
                themeCategory,
                styleType,
                themeNoKey);
        if (drawable != null) {
            newDrawable = drawable;
            // Example: scaleX 1.2, scaleY 0.8 and scale 1.5 give (1.2 + 0.8) / 2 * 1.5 = 1.5.
            float drawableScaleFactor = scaleX;
            drawableScaleFactor += scaleY;
            drawableScaleFactor /= 2f;
            drawableScaleFactor *= scale;
            newDrawable.scale(drawableScaleFactor);
        }
        return newDrawable;
    }


    /**
     * Loads the background without centering or offset at scale 1, then switches it to FIT_CENTER
     * when the background style ID is 801.
     */
    protected void loadBackgroundDrawable(Context context,
                                          IDrawableLoader l,
                                          boolean isForceLoad,
                                          ITheme theme) {
        AbsDrawable drawable = loadDrawable2(
                context,
                backgroundStyle,
                l,
                isForceLoad,
                theme,
                false,
                false,
                1f);
        if (drawable != null &&
                backgroundStyle.getStyleID() == 801) {
            drawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Loads the indicator with isCenter true, but the FIT_CENTER set afterwards replaces any
     * CENTER scale type that loadDrawable2 applied.
     */
    protected void loadIndicatorDrawable(Context context,
                                         IDrawableLoader l,
                                         boolean isForceLoad,
                                         ITheme theme) {
        AbsDrawable drawable = loadDrawable2(
                context,
                indicatorStyle,
                l,
                isForceLoad,
                theme,
                true,
                false,
                1f);

        if (drawable != null) {
            drawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Resolves a theme style for data and reuses a cached drawable when the loader has one;
     * otherwise it loads the drawable from data merged with that theme style, retrying without
     * force when a forced load fails. Any non-null result is stored on data and in the loader
     * under the merge key, which is the ID paired with the theme style, or -1 when none was found.
     * Null or invalid data returns null.
     */
    protected AbsDrawable loadDrawable2(Context context,
                                        BaseStyleData data,
                                        IDrawableLoader loader,
                                        boolean isForceLoad,
                                        ITheme theme,
                                        boolean isCenter,
                                        boolean isNeedOffset,
                                        float scale) {
        if (data == null || data.isStyleIdInvalid()) {
            return null;
        }
        int styleId = data.getStyleID();
        int themeType = data.getThemeType();
        Pair<BaseStyleData, Integer> pair = null;
        // Style 6743 is looked up with theme type -1 first, and falls back to style 6338 with the
        // data's own theme type.
        if (styleId == 6743) {
            if (theme != null) {
                pair = theme.getThemeStyle(
                        styleId,
                        themeCategory,
                        styleType,
                        -1,
                        isForceLoad);
            }

            if (pair == null) {
                if (theme != null) {
                    pair = theme.getThemeStyle(
                            6338,
                            themeCategory,
                            styleType,
                            themeType,
                            isForceLoad);
                }
            }
        } else {
            if (theme == null) {
                pair = null;
            } else {
                pair = theme.getThemeStyle(
                        styleId,
                        themeCategory,
                        styleType,
                        themeType,
                        isForceLoad);
            }
        }

        // For style 305 with no theme match, 302 is tried next; if that also fails, a
        // SingleColorStyle built with 0 and ID 302 is used, so pair is never null after this
        // block.
        if (styleId == 305 && pair == null) {
            if (theme == null) {
                pair = null;
            } else {
                pair = theme.getThemeStyle(
                        302,
                        themeCategory,
                        styleType,
                        themeType,
                        isForceLoad);
            }
            if (pair == null) {
                SingleColorStyle colorStyle = new SingleColorStyle(0);
                colorStyle.setStyleID(302);
                pair = new Pair<>((BaseStyleData) colorStyle, 302);
            }
        }

        //找不到时依次回退到305和302的样式
        if (styleId == 508 && pair == null) {
            if (theme == null) {
                pair = null;
            } else {
                pair = theme.getThemeStyle(
                        305,
                        themeCategory,
                        styleType,
                        themeType,
                        isForceLoad);
            }
            // Unlike the 305 case, no synthesized style follows, so pair can still be null for
            // 508.
            if (pair == null) {
                if (theme == null) {
                    pair = null;
                } else {
                    pair = theme.getThemeStyle(
                            302,
                            themeCategory,
                            styleType,
                            themeType,
                            isForceLoad);
                }
            }
        }

        // With no pair, the merge key stays -1 and no theme style is merged.
        int styleToMerge = -1;
        BaseStyleData style2;
        if (pair != null) {
            style2 = pair.first;
            styleToMerge = pair.second;
        } else {
            style2 = null;
        }

        // A cache hit skips both the merge and the CENTER handling below; the drawable is only
        // stored back again.
        AbsDrawable drawable = getCachedDrawable(styleToMerge, data, loader, isForceLoad);
        if (drawable == null) {
            // data takes the loader's style origin before merging, and the final put keys the
            // cache with data.getStyleFrom(), so it uses this value.
            data.setStyleFrom(loader.getStyleFrom());
            BaseStyleData mergedStyle = data;
            if (style2 != null) {
                mergedStyle = data.merge(style2);
            }
            drawable = mergedStyle.loadDrawable(
                    context,
                    loader,
                    isForceLoad,
                    isNeedOffset,
                    scale);

            if (drawable == null) {
                if (isForceLoad) {
                    // This lookup is keyed by the element's styleType field rather than the merge
                    // key, and is not forced.
                    drawable = getCachedDrawable(styleType, mergedStyle, loader, false);
                    if (drawable == null) {
                        // Before the non-forced reload, the theme style gets origin 1 and is
                        // merged again into the already merged style.
                        if (style2 != null && !style2.isStyleIdInvalid()) {
                            style2.setStyleFrom(1);
                            mergedStyle = mergedStyle.merge(style2);
                        }
                        drawable = mergedStyle.loadDrawable(
                                context,
                                loader,
                                false,
                                isNeedOffset,
                                scale);
                    }
                    // The retry result is also put under the merge key as a non-forced entry with
                    // the merged style's ID and origin.
                    loader.put(drawable, styleToMerge,
                            mergedStyle.getStyleID(),
                            false,
                            mergedStyle.getStyleFrom());
                }
            }

            // Only freshly loaded MultiStateDrawable or MyBitmapDrawable results get CENTER, and
            // only when isCenter is set.
            if (isCenter
                    && (drawable instanceof MultiStateDrawable
                    || (drawable != null
                    && (drawable instanceof MyBitmapDrawable)))) {
                drawable.setScaleType(ImageView.ScaleType.CENTER);
            }
        }

        // The drawable is stored on data under the merge key, and cached with data's ID and origin
        // and the original force flag.
        if (drawable != null) {
            data.setDrawable(styleToMerge, drawable, isForceLoad);
            loader.put(
                    drawable,
                    styleToMerge,
                    data.getStyleID(),
                    isForceLoad,
                    data.getStyleFrom());
        }
        return drawable;
    }

    /**
     * Asks the loader for an entry keyed by the given type, the style ID, the force flag and the
     * style origin; null or invalid data returns null without a lookup.
     */
    private AbsDrawable getCachedDrawable(int styleType,
                                          BaseStyleData data,
                                          IDrawableLoader l,
                                          boolean isForceLoad) {
        AbsDrawable drawableCache = null;
        if (data == null || data.isStyleIdInvalid()) {
            return drawableCache;
        }
        drawableCache = l.get(
                styleType,
                data.getStyleID(),
                isForceLoad,
                data.getStyleFrom());
        return drawableCache;
    }

    /**
     * Only the background and indicator styles are cleared here; overlayStyle is not touched.
     */
    public void clearDrawables() {
        if (backgroundStyle != null) {
            backgroundStyle.clearDrawable();
        }

        if (indicatorStyle != null) {
            indicatorStyle.clearDrawable();
        }
    }

    public void setThemeOffsetX(int themeOffsetX) {
        this.themeOffsetX = themeOffsetX;
    }

    public void setThemeOffsetY(int themeOffsetY) {
        this.themeOffsetY = themeOffsetY;
    }

    public void setThemeCategory(int themeCategory) {
        this.themeCategory = themeCategory;
    }

    /**
     * Does nothing without a theme. The styleType parameter, not the field, selects the animation
     * style together with themeCategory and animType, and the last loadAnimationDrawable argument
     * is true only when animType is 201.
     */
    protected void loadAnimation(Context context,
                                 IDrawableLoader loader,
                                 ITheme theme,
                                 int styleType,
                                 int animType) {
        if (theme == null) {
            return;
        }
        AnimationStyleData animationStyleData =
                theme.getAnimationStyle(
                        themeCategory,
                        styleType,
                        animType
                );

        if (animationStyleData != null) {
            animationStyleData.loadAnimationDrawable(
                    context,
                    loader,
                    animType == 201);
        }
    }
}
