/*
 * Builds the composing panel from one text grid, one toggle grid and two PinyinComposingView arrow
 * grids, all fed by a single ComposingDrawingBinder made from the host's composing data. The
 * host's display mode drives everything: applyStatus refreshes the drawing for a mode, caches its
 * size in sizes, and relays out the children only when that size changed. layoutGrids reads the
 * mode from the host, places each child by its type, resizes the group and asks the host for
 * layout. A touch gesture goes to the text grid or the toggle grid, chosen by where ACTION_DOWN
 * fell. Scroll reports from the edit drawing enable or disable the two arrows.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;

/**
 * 编辑面板视图层级
 * parent
 *  |-textgrid
 *  |- edticon(toggle)
 *  |- left arrow
 *  |-right arrow
 */
public class ComposingGroup extends GridGroup implements ComposingCallback {

    private ComposingHost host;

    /**
     * Shared with textGrid; getComposingDrawing serves SHOW_PINYIN and getEditDrawing serves
     * EDIT_PINYIN.
     */
    private ComposingDrawingBinder controller;
    /**
     * Cached content width and height. getSize hands out this same array, so callers see later
     * updates.
     */
    private int[] sizes;

    private TextGrid textGrid;
    private ToggleGrid toggleGrid;
    private PinyinComposingView leftArrowGrid;
    private PinyinComposingView rightArrowGrid;
    private TintedIconDrawable backgroundDrawable;
    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean inTextArea;
    private Rect tempRect;


    public ComposingGroup(final Context context, ComposingGrid composingGrid,
                          ComposingHost host, NavBarState config) {
        super(context);
        mLayoutDirty = true;

        this.host = host;
        controller = new ComposingDrawingBinder(context, composingGrid,
                host.getComposingData(), config);
        // Registers this group so onScrollChanged receives scroll updates from the edit drawing.
        controller.getEditDrawing().setEditListener(this);

        sizes = new int[2];

        textGrid = new TextGrid(mContext, controller);
        textGrid.setHost(host);
        addGrid(textGrid);

        toggleGrid = new ToggleGrid(mContext, controller.getEditDrawing());
        toggleGrid.setHost(host);
        addGrid(toggleGrid);

        // Both arrows have the same class and differ only in the last constructor argument, so
        // layoutGrids applies the same branch to each.
        leftArrowGrid = new PinyinComposingView(context, controller.getEditDrawing(), host, true);
        addGrid(leftArrowGrid);
        rightArrowGrid = new PinyinComposingView(context, controller.getEditDrawing(), host, false);
        addGrid(rightArrowGrid);
        tempRect = new Rect();
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // In SHOW_PINYIN the inherited background is drawn. Otherwise a TintedIconDrawable is
        // created once and re-bounded to the group on every draw.
        if (host.getComposingStatus() == PinyinDisplayMode.SHOW_PINYIN) {
            super.drawBackground(canvas);
        } else {
            if (backgroundDrawable == null) {
                backgroundDrawable = new TintedIconDrawable(controller.getEditDrawing());
            }
            backgroundDrawable.setBounds(getLeft(), getTop(), getRight(), getBottom());
            backgroundDrawable.draw(canvas);
        }
    }

    private void layoutGrids() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        PinyinDisplayMode status = host.getComposingStatus();
        // In show mode the text grid fills the whole box, and the toggle and arrows are hidden.
        if (status == PinyinDisplayMode.SHOW_PINYIN) {
            ComposingDrawingProvider drawing = controller.getComposingDrawing();
            int width = drawing.getBoxWidth();
            int height = drawing.getHeight();
            for (int i = 0; i < childCount; ++i) {
                Grid child = getChildAt(i);
                if (child instanceof ToggleGrid) {
                    child.setVisibility(GONE);
                } else if (child instanceof TextGrid) {
                    child.setBounds(0, 0, width, height);
                } else if (child instanceof PinyinComposingView) {
                    child.setVisibility(GONE);
                }
            }
            setBounds(0, 0, width, height);
            host.requestLayout();
        } else if (status == PinyinDisplayMode.EDIT_PINYIN) {
            ComposingDrawingConfig editDrawing = controller.getEditDrawing();
            int width = editDrawing.getBoxWidth();
            int height = editDrawing.getHeight();
            Drawable iconDrawable = editDrawing.getMoreIconDrawable();
            int size = iconDrawable.getIntrinsicWidth();
            int top = editDrawing.getVerticalPadding();
            int padding = editDrawing.getHorizontalPadding();
            for (int i = 0; i < childCount; ++i) {
                Grid child = getChildAt(i);
                if (child instanceof ToggleGrid) {
                    child.setVisibility(VISIBLE);
                    // The toggle sits at the right edge. With width 300, icon size 40 and padding
                    // 20, left = 300 - 40 - 10 = 250, so right = 290.
                    int left = width - size - (padding / 2);
                    // Centres the icon in the top band of height top. With top 60 and icon height
                    // 40, paddingTop = 10.
                    int paddingTop = (top - iconDrawable.getIntrinsicHeight()) / 2;
                    child.setBounds(left, paddingTop,
                            left + size, paddingTop + iconDrawable.getIntrinsicHeight());
                } else if (child instanceof TextGrid) {
                    // text area leaves room for the two icons on the right
                    int itemWidth = Math.min(editDrawing.getContentWidth(),
                            width - (editDrawing.getReverseIconDrawable().getIntrinsicWidth() + editDrawing.getGridPadding()) * 2);
                    // The text grid starts below the toggle band at y = top. With width 300,
                    // reverse icon 30 and grid padding 10, the cap is 300 - 80 = 220, so content
                    // width 150 gives 150.
                    child.setBounds(0, top, itemWidth, height);
                } else if (child instanceof PinyinComposingView) {
                    child.setVisibility(VISIBLE);
                    int margin = editDrawing.getGridMargin();
                    int arrowPadding = editDrawing.getGridPadding();
                    int availableTop = top;
                    Drawable iconVowelToneDrawable = editDrawing.getReverseIconDrawable();
                    Drawable iconCloudDrawable = editDrawing.getMultiStateDrawable();

                    PinyinComposingView grid = (PinyinComposingView) child;
                    grid.setOffset(margin);
                    // updateHint picks between two placements. Both are centred vertically in the
                    // area below top and grow by margin on every side.
                    if (grid.updateHint()) {
                        // With width 300, arrowPadding 10, margin 4, cloud icon 30 and vowel icon
                        // 24: right = 300 - 20 - 8 - 30 = 242 and left = 242 - 24 - 8 = 210.
                        int right = width - arrowPadding * 2 - margin * 2 - iconCloudDrawable.getIntrinsicWidth();
                        int left = right - iconVowelToneDrawable.getIntrinsicWidth() - margin * 2;
                        // With height 120, top 60, icon height 24 and margin 4: (120 - 60 - 24) /
                        // 2 + 60 - 4 = 74, so the bottom is 74 + 24 + 8 = 106.
                        int paddingTop = (height - availableTop - iconVowelToneDrawable.getIntrinsicHeight())
                                / 2 + availableTop - margin;
                        grid.setBounds(left, paddingTop,
                                right, paddingTop + iconVowelToneDrawable.getIntrinsicHeight() + margin * 2);
                    } else {
                        // Using the same numbers, right = 290 and left = 290 - 30 - 8 = 252.
                        int right = width - arrowPadding;
                        int left = right - iconCloudDrawable.getIntrinsicWidth() - margin * 2;
                        int paddingTop = (height - availableTop - iconCloudDrawable.getIntrinsicHeight())
                                / 2 + availableTop - margin;
                        grid.setBounds(left, paddingTop,
                                right, paddingTop + iconCloudDrawable.getIntrinsicHeight() + margin * 2);
                    }
                }
            }
            setBounds(0, 0, width, height);
            host.requestLayout();
        }
    }

    public void setExpanded(boolean expand) {
        // Sets the dimmed flag on the show-mode drawing only.
        controller.getComposingDrawing().setDimmed(expand);
    }

    public int[] getSize() {
        return sizes;
    }

    public void applyStatus(PinyinDisplayMode status) {
        if (status == PinyinDisplayMode.SHOW_PINYIN) {
            ComposingDrawingProvider drawing = controller.getComposingDrawing();
            drawing.updateComposing(status);
            // The width is always stored. A relayout happens only when the height differs from the
            // cached value or from the group's current height.
            sizes[0] = drawing.getContentWidth();
            int height = drawing.getHeight();
            if (sizes[1] != height
                    || getHeight() != height) {
                sizes[1] = height;
                layoutGrids();
            }
        } else if (status == PinyinDisplayMode.EDIT_PINYIN) {
            ComposingDrawingConfig drawing = controller.getEditDrawing();
            drawing.updateComposing(status);
            int w = drawing.getContentWidth();
            int h = drawing.getHeight();
            // A zero width never forces a relayout. The sizes are written only after this test,
            // because it needs the old values.
            if ((w != 0 && w != sizes[0]) || h != sizes[1]) {
                layoutGrids();
            }
            sizes[0] = w;
            sizes[1] = h;
            // Commits the drawable's selection after each edit-mode update.
            textGrid.updateDrawable();
        }
    }

    public void resetTextGrid() {
        textGrid.resetDrawable();
    }

    public void dispatchTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // getBounds copies the text grid's bounds into tempRect, so no Rect is allocated per
            // touch.
            if (textGrid.getBounds(tempRect).contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                inTextArea = true;
            } else {
                inTextArea = false;
            }
        }
        // MOVE and UP events follow the ACTION_DOWN target, even when they land outside it.
        if (inTextArea) {
            textGrid.handleTouch(motionEvent);
        } else {
            toggleGrid.handleTouch(motionEvent);
        }
    }

    public void setWidthRatio(boolean expand) {
        textGrid.setWidthRatio(expand);
    }

    @Override
    public void onScrollChanged(int scrollX, int displayWidth, int textWidth) {
        // With textWidth 500 and displayWidth 200, the scroll limit is 300. scrollX 0 gives left
        // on and right off, 300 or more gives left off and right on, and anything between enables
        // both.
        if (scrollX <= 0) {
            leftArrowGrid.setEnabled(true);
            rightArrowGrid.setEnabled(false);
        } else if (scrollX >= (textWidth - displayWidth)) {
            leftArrowGrid.setEnabled(false);
            rightArrowGrid.setEnabled(true);
        } else {
            leftArrowGrid.setEnabled(true);
            rightArrowGrid.setEnabled(true);
        }
    }
}
