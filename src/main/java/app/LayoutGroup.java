/*
 * Builds a LayoutGridGroup for a container node: buildGrid positions the group from its bounds and
 * theme offsets, adds its background and two extra state drawables, then builds every item and
 * block child into a sub-grid in sorted order. Children arrive one at a time through addItemChild
 * and addBlockChild into lazily created lists. applyThemeKeyInfo, loadDrawables and clearDrawables
 * walk both lists, block children before item children, and loadDrawables passes this group's
 * theme category down so each child's theme lookups use the category of the enclosing layout.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A container node whose item and block children are merged, sorted and built into one LayoutGridGroup
 * under this group's own bounds and drawables.
 */
public class LayoutGroup extends StyledElement {

    private BaseStyleData backgroundStyle2;
    private BaseStyleData foregroundStyle;

    /**
     * Both lists stay null until the first add, so every walk over them checks for null first.
     */
    private ArrayList<LayoutItemChild> itemChildren;
    private ArrayList<GridBuilder> blockChildren;

    @Override
    public Grid createGrid(Context context, float f, float f2, int i, float f3, float f4, float f5, boolean z, ISkin skin) {
        return buildGrid(context, f, f2, i, f3, f4, f5, z, skin);
    }

    /**
     * Overrides the inherited setter with a plain assignment, so the caller's Rect object itself
     * becomes this group's bounds.
     */
    @Override
    public void setBounds(Rect rect) {
        this.bounds = rect;
    }

    public void setBackgroundStyle2(BaseStyleData style) {
        backgroundStyle2 = style;
    }

    public void setForegroundStyle(BaseStyleData style) {
        foregroundStyle = style;
    }

    public void addItemChild(LayoutItemChild child) {
        if (itemChildren == null) {
            itemChildren = new ArrayList();
        }
        itemChildren.add(child);
    }

    public void addBlockChild(GridBuilder child) {
        if (blockChildren == null) {
            blockChildren = new ArrayList();
        }
        blockChildren.add(child);
    }

    @Override
    protected void applyThemeKeyInfo(ITheme theme) {
        int size;
        int i = 0;
        super.applyThemeKeyInfo(theme);
        if (blockChildren != null) {
            int size2 = blockChildren.size();
            int i2 = 0;
            while (i2 < size2) {
                blockChildren.get(i2).applyThemeKeyInfo(theme);
                i2++;
            }
        }
        if (this.itemChildren != null) {
            size = this.itemChildren.size();
            while (i < size) {
                this.itemChildren.get(i).applyThemeKeyInfo(theme);
                i++;
            }
        }
    }

    public LayoutGridGroup buildGrid(Context context, float scaleX, float scaleY, int i, float f3, float f4, float f5, boolean z, ISkin skin) {
        // A group without bounds yields a null grid, which LayoutBlock still passes on to the area
        // as a layout.
        if (this.bounds == null) {
            return null;
        }
        int i2;
        LayoutGridGroup grid = new LayoutGridGroup(context);
        int[] themeOffset = null;
        int[] themeOffset2 = null;
        // Unlike LayoutBlock.buildLayout, skin is dereferenced without a check, so callers must
        // pass a non-null skin.
        ITheme theme = skin.getTheme();
        float computeScale = computeScale(i, z, skin);
        if (theme != null) {
            themeOffset = theme.getThemeOffset(this.themeCategory, this.styleType, themeOffsetX, z);
            themeOffset2 = theme.getThemeOffset(this.themeCategory, this.styleType, themeOffsetY, z);
        }
        // The offset arrays stay null when the skin has no theme, and applyBounds receives them as
        // null in that case.
        applyBounds(grid, scaleX, scaleY, f4, f5, themeOffset, themeOffset2, computeScale, 1.0f);
        applyBackground(grid, f4, f5, f3, z);
        // The foreground style becomes the grid's default background and backgroundStyle2 its
        // highlight background; each is skipped when createDrawable returns null.
        addForegroundDrawable(grid, f4, f5, f3, z);
        addBackgroundDrawable(grid, f4, f5, f3, z);
        // Item and block children are pooled and ordered together by StyledElement's natural
        // ordering, so build order does not follow insertion order or child kind.
        List<StyledElement> arrayList = new ArrayList();
        if (this.itemChildren != null) {
            arrayList.addAll(this.itemChildren);
        }
        if (this.blockChildren != null) {
            arrayList.addAll(this.blockChildren);
        }
        // Every child must be comparable under StyledElement's ordering; the sort is stable, so
        // children that compare equal keep items ahead of blocks, each in insertion order.
        Collections.sort(arrayList);
        for (i2 = 0; i2 < arrayList.size(); i2++) {
            StyledElement layoutNode = arrayList.get(i2);
            // Each child builds its own grid through createGrid; a child whose createGrid returns
            // null passes null to addGrid.
            grid.addGrid(layoutNode.createGrid(context, scaleX, scaleY, i, f3, f4, f5, z, skin));
        }
        return grid;
    }

    protected void addBackgroundDrawable(LayoutGridGroup grid, float scale, float scaleX, float scaleY,
            boolean z) {
        AbsDrawable stateDrawable = createDrawable(backgroundStyle2,
                scale, scaleX, scaleY, z);
        if (stateDrawable != null) {
            grid.setHighlightBackground(stateDrawable);
        }
    }

    protected void addForegroundDrawable(LayoutGridGroup gridLayout, float scale, float scaleX, float scaleY,
            boolean z) {
        AbsDrawable stateDrawable = createDrawable(foregroundStyle,
                scale, scaleX, scaleY, z);
        if (stateDrawable != null) {
            gridLayout.setDefaultBackground(stateDrawable);
        }
    }

    public void loadDrawables(Context context, IDrawableLoader loader, boolean z, ITheme iTheme, boolean z2, float scale) {
        loadBackgroundDrawable(context, loader, z, iTheme);
        // Both extra styles load with fixed false flags and scale 1.0, whatever the caller's z2
        // and scale are.
        loadDrawable2(context, this.backgroundStyle2, loader, z, iTheme, false, false, 1.0f);
        loadDrawable2(context, this.foregroundStyle, loader, z, iTheme, false, false, 1.0f);
        int size;
        int i;
        if (blockChildren != null && (blockChildren.size() > 0)) {
            size = blockChildren.size();
            for (i = 0; i < size; i++) {
                GridBuilder child = blockChildren.get(i);
                // Children take this group's theme category, which LayoutBlock.loadDrawables set
                // just before calling in, so the whole subtree resolves against one category.
                child.setThemeCategory(this.themeCategory);
                // Block children always get false for the second flag but the caller's scale,
                // while item children below receive both caller values.
                child.loadDrawables(context, loader, z, iTheme, false, scale);
            }
        }
        if (this.itemChildren != null) {
            if (this.itemChildren.size() > 0) {
                size = this.itemChildren.size();
                for (i = 0; i < size; i++) {
                    LayoutItemChild child2 = this.itemChildren.get(i);
                    child2.setThemeCategory(this.themeCategory);
                    child2.loadResources(context, loader, z, iTheme, z2, scale);
                }
            }
        }
    }

    @Override
    public void clearDrawables() {
        // Releases in the same order as loading: inherited drawables, the two extra styles, then
        // block and item children.
        super.clearDrawables();
        if (this.backgroundStyle2 != null) {
            this.backgroundStyle2.clearDrawable();
        }
        if (this.foregroundStyle != null) {
            this.foregroundStyle.clearDrawable();
        }
        int i;
        if (blockChildren != null && (blockChildren.size() > 0)) {
            int size = blockChildren.size();
            for (i = 0; i < size; i++) {
                blockChildren.get(i).clearDrawables();
            }
        }
        if (itemChildren != null && (itemChildren.size() > 0)) {
            int size2 = itemChildren.size();
            for (i = 0; i < size2; i++) {
                itemChildren.get(i).clearDrawables();
            }
        }
    }
}
