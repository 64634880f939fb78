/*
 * Builds a LayoutArea view from a root layout node: buildLayout places the area from the node's
 * bounds, scaled and shifted by theme offsets, then applies main color, background, clip padding
 * and flags, builds each present group into a grid and attaches it, and installs a start animation
 * on the skin's handler when none is set. The setters fill in the node before building.
 * loadDrawables sets the theme category that the offset lookups in buildLayout use.
 * applyThemeKeyInfo, loadDrawables and clearDrawables each recurse into whichever of the two
 * groups is non-null.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.theme.music.MainColorData;

/**
 * A root layout holding up to two groups, built into a LayoutArea with theme offsets, main color,
 * clip padding and a start animation.
 */
public class LayoutBlock extends StyledElement {

    /**
     * Stored as given and handed to the built area through setLayoutFlags; the boolean argument of
     * buildLayout that is also named flags is a separate value.
     */
    private int flags = 0;

    /**
     * Clip padding in unscaled units; null means no clip rect is set on the built area.
     */
    private Rect padding;

    private LayoutGroup primaryBlock;
    private LayoutGroup secondaryBlock;

    public void setPrimaryBlock(LayoutGroup viewData) {
        primaryBlock = viewData;
    }

    public void setSecondaryBlock(LayoutGroup viewData) {
        secondaryBlock = viewData;
    }

    public void setPadding(Rect rect) {
        padding = rect;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * A layout with neither a primary nor a secondary block builds nothing.
     */
    public boolean isEmpty() {
        return primaryBlock == null && secondaryBlock == null;
    }
    
    /**
     * Root nodes are built through buildLayout instead, so this Grid path yields null and a caller
     * going through createGrid gets no view.
     */
    @Override
    public Grid createGrid(Context context, float f, float f2, int i, float f3,
            float f4, float f5, boolean z, ISkin iSkin) {
        return null;
    }

    @Override
    protected void applyThemeKeyInfo(ITheme iTheme) {
        super.applyThemeKeyInfo(iTheme);
        if (primaryBlock != null) {
            primaryBlock.applyThemeKeyInfo(iTheme);
        }
        if (secondaryBlock != null) {
            secondaryBlock.applyThemeKeyInfo(iTheme);
        }
    }

    public LayoutArea buildLayout(Context context, float scaleX, float scaleY, float f3, int i, float f4, float f5, boolean flags, ISkin skin) {
        // A root without bounds cannot be placed, so the build stops with a NullPointerException
        // rather than returning a partially set up area.
        if (hasNoBounds()) {
            throw new NullPointerException("layout data rect is null");
        }
        LayoutArea layoutView = new LayoutArea(context);
        layoutView.setID(styleType);
        layoutView.updateLoc(f4, f5);
        ITheme iTheme = null;
        MainColorData mainColorData = null;
        if (skin != null) {
            iTheme = skin.getTheme();
        }
        int[] offsetsX = null;
        int[] offsetsY = null;
        // Applied only to the horizontal theme offset; the vertical offsets below are multiplied
        // by 1.0, so they stay in theme units.
        float computeScale = computeScale(i, flags, skin);
        if (iTheme != null) {
            offsetsX = iTheme.getThemeOffset(themeCategory, styleType, themeOffsetX, flags);
            offsetsY = iTheme.getThemeOffset(themeCategory, styleType, themeOffsetY, flags);
            Pair themeStyle = iTheme.getThemeStyle(692, themeCategory, styleType, 692, false);
            // The style pair is used only when its first element is a MainColorData; a null pair
            // or any other type leaves the area's main color unset.
            if (!(themeStyle == null || !(themeStyle.first instanceof MainColorData))) {
                mainColorData = (MainColorData) themeStyle.first;
            }
            if (mainColorData != null) {
                layoutView.setMainColor(mainColorData);
            }
        }
        float left = ((float) bounds.left) * scaleX;
        // Example: bounds.left 10, scaleX 2, offsetsX[0] 3 and computeScale 1.5 give round(4.5) =
        // 5 plus 20.0, so boundsLeft is 25; the width argument i is then added to get the right
        // edge.
        int boundsLeft = (int) ((offsetsX == null ? 0 : Math.round(((float) offsetsX[0]) * computeScale)) + left);
        float top = ((float) bounds.top) * scaleY;
        int boundsTop = (int) ((offsetsY == null ? 0 : Math.round(((float) offsetsY[0]) * 1.0f)) + top);
        float bottom = ((float) bounds.bottom) * scaleY;
        int boundsBottom = (int) ((offsetsY == null ? 0 : Math.round(((float) offsetsY[1]) * 1.0f)) + bottom);
        // initBounds keeps the unscaled vertical positions while setBounds multiplies top and
        // bottom by f5, so the two rectangles differ vertically whenever f5 is not 1.
        layoutView.initBounds(boundsLeft, boundsTop, boundsLeft + i, boundsBottom);
        layoutView.setBounds(boundsLeft, (int) ((((float) boundsTop) * f5)), boundsLeft + i, (int) ((((float) boundsBottom) * f5)));
        applyBackground(layoutView, f3, f4, f5, flags);
        if (padding != null) {
            // Copied before scaling so the stored padding stays in unscaled units and repeated
            // builds do not compound the scale.
            Rect rect = new Rect(padding);
            rect.set((int) (((float) rect.left) * scaleX), (int) (((float) rect.top) * scaleY), (int) (((float) rect.right) * scaleX), (int) (((float) rect.bottom) * scaleY));
            layoutView.setClipRect(rect);
        }
        layoutView.setLayoutFlags(this.flags);
        // Runs after bounds and background and before the groups are built, passing the theme down
        // to both groups first.
        applyThemeKeyInfo(iTheme);
        // The primary block's grid is attached as the area's secondary layout and the secondary
        // block's grid as its primary layout.
        if (primaryBlock != null) {
            layoutView.setSecondaryLayout(primaryBlock.buildGrid(context, scaleX, scaleY, i, f3, f4, f5, flags, skin));
        }
        if (secondaryBlock != null) {
            layoutView.setPrimaryLayout(secondaryBlock.buildGrid(context, scaleX, scaleY, i, f3, f4, f5, flags, skin));
        }
        layoutView.setColorIndex(i);
        if (iTheme != null) {
            // iTheme can only be non-null when skin was non-null, so skin is set here; the
            // animation is loaded only while the handler has none.
            AnimationEventHandler animationEventHandler = skin.getAnimationEventListener().getHandler();
            if (!animationEventHandler.hasAnimation()) {
                AnimationStyleData animationStyleData;

                animationStyleData = iTheme.getAnimationStyle(-1, -1, 201);
                // A missing animation style installs null on the handler.
                animationEventHandler.setAnimation(animationStyleData != null ? animationStyleData.loadAnimation(context, null, -1, 0L, true) : null);
            }
        }
        return layoutView;
    }

    public void loadDrawables(Context context, IDrawableLoader iDrawableLoader,
            boolean z, ITheme iTheme, boolean z2, float scale) {
        // The background loads before the theme category is set to styleType; each group then
        // receives the same category before loading its own drawables.
        loadBackgroundDrawable(context, iDrawableLoader, z, iTheme);
        setThemeCategory(this.styleType);
        if (primaryBlock != null) {
            primaryBlock.setThemeCategory(this.styleType);
            primaryBlock.loadDrawables(context, iDrawableLoader, z, iTheme, z2, scale);
        }
        if (secondaryBlock != null) {
            secondaryBlock.setThemeCategory(this.styleType);
            // The secondary block always loads with the second flag false and scale 1.0, whereas
            // the primary block gets the caller's values.
            secondaryBlock.loadDrawables(context, iDrawableLoader, z, iTheme, false, 1.0f);
        }
        // Uses the same -1 and 201 arguments that buildLayout passes to getAnimationStyle.
        loadAnimation(context, iDrawableLoader, iTheme, -1, 201);
    }

    @Override
    public void clearDrawables() {
        super.clearDrawables();
        if (primaryBlock != null) {
            primaryBlock.clearDrawables();
        }
        if (secondaryBlock != null) {
            secondaryBlock.clearDrawables();
        }
    }
}
