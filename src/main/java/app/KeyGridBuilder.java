/*
 * Collects the layout numbers, rectangles and styles of one key grid through setters, loads its
 * drawables, and then assembles a BalloonContentGrid. loadAllDrawables runs the inherited
 * loadDrawable2 path for the background, text, normal, multi-text and overlay styles, and that
 * path stores each drawable on its style. createGrid later reads those drawables back through
 * getScaledDrawable instead of loading them. Rectangles and positions are scaled by scaleX or
 * scaleY with truncation, drawables are scaled by gridScale, and theme offsets can shift the
 * origin.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

public class KeyGridBuilder extends StyledElement {

    /**
     * originX and originY must both be positive, or createGrid returns null before anything else
     * is built.
     */
    private int originX;
    private int originY;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Rect backgroundRect;
    private Rect contentRect;
    private SingleTextForeStyle textStyle;
    private BaseStyleData normalStyle;
    /**
     * createGrid dereferences hitBounds and touchBounds2 without checks, so both must be set
     * before it runs, as must backgroundRect and contentRect.
     */
    private Rect hitBounds;
    private int contentX;
    private int contentY;
    private int contentWidth;
    private int contentHeight;

    private MultiTextForeStyle multiTextStyle;
    private Rect touchBounds2;

    public void setContentY(int contentY) {
        this.contentY = contentY;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setNormalStyle(BaseStyleData normalStyle) {
        this.normalStyle = normalStyle;
    }

    public void setMultiTextStyle(MultiTextForeStyle multiTextStyle) {
        this.multiTextStyle = multiTextStyle;
    }

    public void setHitBounds(Rect hitBounds) {
        this.hitBounds = hitBounds;
    }

    public void setTouchBounds2(Rect touchBounds2) {
        this.touchBounds2 = touchBounds2;
    }

    public void setContentX(int contentX) {
        this.contentX = contentX;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setOriginX(int originX) {
        this.originX = originX;
    }

    public void setOriginY(int originY) {
        this.originY = originY;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setContentRect(Rect contentRect) {
        this.contentRect = contentRect;
    }

    public void setBackgroundRect(Rect backgroundRect) {
        this.backgroundRect = backgroundRect;
    }

    public void setTextStyle(SingleTextForeStyle textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * Text and multi-text styles are loaded with isCenter true, so freshly loaded bitmap or
     * multi-state drawables get CENTER scaling; normal and overlay styles are not centered. The
     * background goes through loadBackgroundDrawable, which ignores isNeedOffset and always uses
     * scale 1. A null style is skipped because loadDrawable2 returns null for it.
     */
    public void loadAllDrawables(Context context,
                                 IDrawableLoader loader,
                                 boolean forceReload,
                                 ITheme theme,
                                 boolean isNeedOffset,
                                 float scale) {
        loadBackgroundDrawable(context, loader, forceReload, theme);
        loadDrawable2(context, textStyle, loader, forceReload, theme, true, isNeedOffset, scale);
        loadDrawable2(context, normalStyle, loader, forceReload, theme, false, isNeedOffset, scale);
        loadDrawable2(context, multiTextStyle, loader, forceReload, theme, true, isNeedOffset, scale);
        loadDrawable2(context, overlayStyle, loader, forceReload, theme, false, isNeedOffset, scale);
    }

    /**
     * 直接获取已经加载好的资源，并根据传入的scale进行缩放
     */
    protected AbsDrawable getScaledDrawable(BaseStyleData data, float scale) {
        AbsDrawable newDrawable = null;

        // Returns null when the style is null or invalid, or when getDrawable(-1, -1, false)
        // yields nothing; otherwise the returned drawable is scaled by the given factor before it
        // is handed back.
        if (data != null && !data.isStyleIdInvalid()) {
            AbsDrawable tempDrawable = data.getDrawable(-1, -1, false);
            if (tempDrawable != null) {
                newDrawable = tempDrawable;
                newDrawable.scale(scale);
            }
        }
        return newDrawable;
    }


    /**
     * Returns null when either origin is not positive. skin must be non-null, since its theme is
     * read right after that check. Each position or rectangle set on the grid is a stored field
     * multiplied by scaleX for horizontal values or scaleY for vertical ones and then cast to int,
     * while drawables are scaled uniformly by gridScale.
     */
    @Override
    public Grid createGrid(
            Context context,
            float scaleX,
            float scaleY,
            int scaleMode,
            float gridScale,
            float p,
            float q,
            boolean zhuangZhuKey,
            ISkin skin) {

        DrawableGrid drawableGrid = null;
        if (originX <= 0 || originY <= 0) {
            return null;
        }
        ITheme theme = skin.getTheme();

        drawableGrid = new BalloonContentGrid(context);
        // The casts truncate, so a background rect left of 5 with scaleX 1.5 gives a padding of 7,
        // not 8.
        drawableGrid.setPadding(
                (int) (backgroundRect.left * scaleX),
                (int) (backgroundRect.top * scaleY),
                (int) (backgroundRect.right * scaleX),
                (int) (backgroundRect.bottom * scaleY)
        );
        drawableGrid.setMargins(
                (int) (contentRect.left * scaleX),
                (int) (contentRect.top * scaleY),
                (int) (contentRect.right * scaleX),
                (int) (contentRect.bottom * scaleY)
        );
        AbsDrawable scaledDrawable = getScaledDrawable(getBackgroundStyle(), gridScale);
        drawableGrid.setBackground(scaledDrawable);
        drawableGrid.setBgAlpha((int) (paddingLeft * scaleX));
        drawableGrid.setTextColor((int) (paddingTop * scaleY));
        drawableGrid.setShadowColor((int) (paddingRight * scaleX));
        drawableGrid.setStrokeColor((int) (paddingBottom * scaleY));
        int[] offsetsX = null;
        int[] offsetsY = null;
        // Offsets are looked up with themeOffsetX and themeOffsetY as keys, both -1 unless set;
        // with no theme both arrays stay null and the plain scaled origin is used.
        if (theme != null) {
            offsetsX = theme.getThemeOffset(
                    themeCategory,
                    styleType,
                    themeOffsetX,
                    zhuangZhuKey);
            offsetsY = theme.getThemeOffset(
                    themeCategory,
                    styleType,
                    themeOffsetY,
                    zhuangZhuKey);
        }
        // Both arrays need exactly two entries to be used, and the result is offsets[1] plus the
        // scaled origin minus offsets[0]. For example, originX 100, scaleX 1.5 and offsetsX {10,
        // 4} give 4 + 150 - 10 = 144.
        if (offsetsX != null && offsetsX.length == 2
                && offsetsY != null && offsetsY.length == 2) {
            drawableGrid.setKeyState(offsetsX[1] + (int) (originX * scaleX) - offsetsX[0]);
            drawableGrid.setPopupOffset(offsetsY[1] + (int) (originY * scaleY) - offsetsY[0]);
        } else {
            drawableGrid.setKeyState((int) (originX * scaleX));
            drawableGrid.setPopupOffset((int) (originY * scaleY));
        }
        drawableGrid.setBaseDrawable(getScaledDrawable(textStyle, gridScale));
        drawableGrid.setTextOffsetX((int) (contentX * scaleX));
        drawableGrid.setTextOffsetY((int) (contentY * scaleY));
        drawableGrid.setContentWidth((int) (contentWidth * scaleX));
        drawableGrid.setContentHeight((int) (contentHeight * scaleY));
        Rect newRect = new Rect();
        newRect.left = (int) ((float) (hitBounds.left) * scaleX);
        newRect.right = (int) ((float) (hitBounds.right) * scaleX);
        newRect.top = (int) ((float) (hitBounds.top) * scaleY);
        newRect.bottom = (int) ((float) (hitBounds.bottom) * scaleY);
        drawableGrid.setTouchRect(newRect);
        Rect newRect2 = new Rect();
        newRect2.left = (int) ((float) (touchBounds2.left) * scaleX);
        newRect2.right = (int) ((float) (touchBounds2.right) * scaleX);
        newRect2.top = (int) ((float) (touchBounds2.top) * scaleY);
        newRect2.bottom = (int) ((float) (touchBounds2.bottom) * scaleY);
        drawableGrid.setContentRect(newRect2);

        AbsDrawable normalDrawable = getScaledDrawable(normalStyle, gridScale);
        drawableGrid.setNormalDrawable(normalDrawable);
        // The multi-text drawable must be a MultiColorTextDrawable or null, since the cast throws
        // ClassCastException for any other type.
        AbsDrawable rudeReplaceObject = getScaledDrawable(multiTextStyle, gridScale);
        MultiColorTextDrawable replaceObject = (MultiColorTextDrawable) rudeReplaceObject;
        drawableGrid.setLabelDrawable(replaceObject);
        // The overlay style becomes the grid's pressed drawable, scaled with the same gridScale.
        AbsDrawable overScaledDrawable = getScaledDrawable(overlayStyle, gridScale);
        drawableGrid.setPressedDrawable(overScaledDrawable);
        return drawableGrid;
    }
}
