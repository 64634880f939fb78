/*
 * Groups the two layout layers of one keyboard area, a primary and a secondary LayoutGridGroup,
 * and holds data about the area: an active flag, a clip rect, flags, resource and color data, and
 * a color index. Lookups by id, background alpha and drawable scaling are passed on to whichever
 * layers are set. The area's own child list is never used: every GridGroup method that adds or
 * removes children throws. The initBounds overrides record the area's original size, and updateLoc
 * records the last scale ratios, so callers can read both back later.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.module.theme.music.MainColorData;

/**
 * 软键盘布局区域，包含第一层与第二层布局
 */
public class LayoutArea extends GridGroup {
    /** 当前区域标记 **/
    private int layoutFlags;

    /**
     * -- 第一层布局 --
     */
    private LayoutGridGroup primaryLayout;
    /**
     * -- 第二层布局 --
     */
    private LayoutGridGroup secondaryLayout;

    /**
     * 是否是当前输入区域
     **/
    private boolean active;
    /**
     * 剪裁区域大小
     **/
    private Rect clipRect;
    /**
     * 软键盘原始尺寸参数
     **/
    private int areaWidth, areaHeight;

    /**
     * 该区域所包含的资源
     **/
    private ResData resData;

    /**
     * 该区域缩放率
     **/
    private float locX = 1.0f, locY = 1.0f;
    /**
     * 该区域的色号信息
     **/
    private MainColorData mainColor;

    /**
     * 当前区域色号
     */
    private int colorIndex;

    public LayoutArea(Context context) {
        super(context);
    }

    /**
     * @return true if area currently active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active true or false
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * After the superclass sets the bounds, the grid's size is saved as the area's original width
     * and height. Later scaling does not change these values.
     */
    @Override
    public void initBounds(Grid grid) {
        super.initBounds(grid);

        areaWidth = grid.getWidth();
        areaHeight = grid.getHeight();
    }

    /**
     * Width and height are taken directly from the edges. For example, left 0 and right 1080 give
     * a width of 1080. Reversed edges are not checked, so they store a negative size.
     */
    @Override
    public void initBounds(int left, int top, int right, int bottom) {
        super.initBounds(left, top, right, bottom);

        areaWidth = right - left;
        areaHeight = bottom - top;
    }

    public float getLocX() {
        return locX;
    }

    public float getLocY() {
        return locY;
    }

    public int getAreaWidth() {
        return areaWidth;
    }

    public int getAreaHeight() {
        return areaHeight;
    }

    public void setClipRect(Rect rect) {
        this.clipRect = rect;
    }

    public Rect getClipRect() {
        return clipRect;
    }

    public void setLayoutFlags(int flags) {
        layoutFlags = flags;
    }

    public int getLayoutFlags() {
        return layoutFlags;
    }

    /**
     * @param layout KeyboardLayout to set.
     */
    public void setPrimaryLayout(LayoutGridGroup layout) {
        primaryLayout = layout;
    }

    /**
     * @param layout KeyboardLayout to set
     */
    public void setSecondaryLayout(LayoutGridGroup layout) {
        secondaryLayout = layout;
    }

    /**
     * @return the first layout in this area
     */
    public LayoutGridGroup getPrimaryLayout() {
        return primaryLayout;
    }

    /**
     * @return the second layout in this area
     */
    public LayoutGridGroup getSecondaryLayout() {
        return secondaryLayout;
    }

    /**
     * Searches the primary layer first and then the secondary one. If an id exists in both, the
     * primary's grid wins. Returns null when neither layer is set or neither holds the id. The
     * superclass's own children are never searched.
     */
    @Override
    public Grid findViewById(int id) {
        Grid grid = null;
        if (primaryLayout != null) {
            if ((grid = primaryLayout.findViewById(id)) != null) {
                return grid;
            }
        }
        if (secondaryLayout != null) {
            if ((grid = secondaryLayout.findViewById(id)) != null) {
                return grid;
            }
        }
        return null;
    }


    /**
     * Both layers get the background alpha. Only the primary also gets setLayoutAlpha, which
     * stores the value and applies it to that layer's highlight background. The superclass method
     * is not called.
     */
    @Override
    public void dispatchSetBackgroundAlpha(int alpha) {
        if (primaryLayout != null) {
            primaryLayout.dispatchSetBackgroundAlpha(alpha);
            primaryLayout.setLayoutAlpha(alpha);
        }
        if (secondaryLayout != null) {
            secondaryLayout.dispatchSetBackgroundAlpha(alpha);
        }
    }

    /**
     * The layers are held only in the two fields, so each mutation method of the inherited child
     * list throws UnsupportedOperationException.
     */
    @Deprecated
    @Override
    public void addGrid(Grid grid) {
        throw new UnsupportedOperationException("addGrid(Grid) is not supported in LayoutArea");
    }

    @Deprecated
    @Override
    public void addGrid(Grid grid, int index) {
        throw new UnsupportedOperationException("addGrid(Grid,int) is not supported in LayoutArea");
    }

    @Deprecated
    @Override
    public void removeAllGrids() {
        throw new UnsupportedOperationException("removeAllGrids() is not supported in LayoutArea");
    }

    @Deprecated
    @Override
    public void removeGrid(Grid grid) {
        throw new UnsupportedOperationException("removeGrid(Grid) is not supported in LayoutArea");
    }

    @Deprecated
    @Override
    public void removeGridAt(int position) {
        throw new UnsupportedOperationException("removeGridAt(int) is not supported in LayoutArea");
    }

    @Deprecated
    @Override
    public void removeGrids(int first, int count) {
        throw new UnsupportedOperationException("removeGrids(int, int) is not supported in LayoutArea");
    }


    /**
     * Each layer that is set is scaled with the same ratios. The superclass method is not called.
     */
    @Override
    public void scaleDrawable(float xRatio, float yRatio) {
        // scale first layout
        if (primaryLayout != null) {
            primaryLayout.scaleDrawable(xRatio, yRatio);
        }

        // scale second layout
        if (secondaryLayout != null) {
            secondaryLayout.scaleDrawable(xRatio, yRatio);
        }
    }

    /**
     * The ratios are stored after the superclass handles them, so getLocX and getLocY return the
     * last scale applied. Both stay at 1.0 until the first call.
     */
    @Override
    public void updateLoc(float xRatio, float yRatio) {
        super.updateLoc(xRatio, yRatio);
        this.locX = xRatio;
        this.locY = yRatio;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public ResData getResData() {
        return resData;
    }

    public void setResData(ResData resData) {
        this.resData = resData;
    }

    public MainColorData getMainColor() {
        return mainColor;
    }

    public void setMainColor(MainColorData theme) {
        this.mainColor = theme;
    }
}
