/*
 * Shows the pinyin composing area by handing measuring, drawing, touch handling and the cursor
 * offset to one drawer, picked by the current ComposingStatus. Drawers are made on first use, one
 * per status, and cached. Each drawer is given the current ComposingData when it is made and again
 * on every setComposingData call. showPinyin, startEditing and updateForFocus change the status,
 * and each then calls refreshView, which lays the view out again and tells the ComposingListener.
 * positionPopup places a floating popup from the screen size, the keyboard height and the measured
 * height of this view.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.newui.entity.data.ComposingData;
import com.iflytek.inputmethod.newui.view.control.interfaces.InputController;
import com.iflytek.inputmethod.newui.view.display.impl.ComposingPopup;
import com.iflytek.inputmethod.newui.view.display.interfaces.ComposingCallback;
import com.iflytek.inputmethod.newui.view.display.interfaces.ComposingListener;
import com.iflytek.inputmethod.newui.view.draw.impl.ComposingDrawer;
import com.iflytek.inputmethod.newui.view.draw.impl.DefaultComposingDrawer;
import com.iflytek.inputmethod.newui.view.draw.impl.EditPinyinDrawer;
import com.iflytek.inputmethod.newui.view.draw.impl.PinyinComposingDrawer;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;

/**
 * 拼音输入Composing区显示类
 */
public class ComposingView extends View implements ComposingCallback {
    private Context context;
    private InputController controller;
    private View anchorView;
    private ComposingPopup popup;
    private ComposingListener callback;

    /**
     * Cache of drawers keyed by ComposingStatus ordinal, so it holds at most three entries;
     * getDrawer fills it lazily.
     */
    private SparseArray<ComposingDrawer> drawers;
    private ComposingData composingData;

    /**
     * Starting in SHOW_PINYIN means the first getDrawer call builds a PinyinComposingDrawer.
     */
    private ComposingStatus status = ComposingStatus.SHOW_PINYIN;

    public ComposingView(Context context, InputController controller,
            ComposingListener callback) {
        super(context);

        this.context = context;
        this.callback = callback;
        this.controller = controller;
        // -1 is the same edit cursor value that showPinyin and the focus-loss path set when
        // leaving edit mode.
        this.controller.setEditCursor(-1);

        drawers = new SparseArray<ComposingDrawer>();
    }

    /**
     * Returns the drawer for the current status, building it and giving it composingData if this
     * status has no drawer yet. The status is always one of the three values, so a new drawer is
     * always made and cached here.
     */
    private ComposingDrawer getDrawer() {
        ComposingDrawer drawer = drawers.get(status.ordinal());
        if (drawer == null) {
            if (status == ComposingStatus.SHOW_DEFAULT) {
                drawer = new DefaultComposingDrawer(controller);
                drawer.setData(composingData);
            } else if (status == ComposingStatus.SHOW_PINYIN) {
                drawer = new PinyinComposingDrawer(controller, this);
                drawer.setData(composingData);
            } else if (status == ComposingStatus.EDIT_PINYIN) {
                drawer = new EditPinyinDrawer(context, controller, this);
                drawer.setData(composingData);
            }
            drawers.put(status.ordinal(), drawer);
        }
        return drawer;
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public final void setComposingData(ComposingData data) {
        this.composingData = data;
        if (drawers != null && drawers.size() > 0) {
            int size = drawers.size();
            // valueAt walks stored entries by position, not by ordinal key, so every cached drawer
            // is reached whichever statuses have been used.
            for (int i = 0; i < size; i++) {
                drawers.valueAt(i).setData(data);
            }
        }
        invalidate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawer gives [width, height]; the measure specs are ignored, so the size depends
        // only on the drawer.
        int[] measureSize = getDrawer().getMeasureSize();

        setMeasuredDimension(measureSize[0], measureSize[1]);
    }

    public final int getCursorOffset() {
        return getDrawer().getCursorOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawer().draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getDrawer().onTouchEvent(event);
    }

    /**
     * Masks the input mode with 0x1f0000 and is true only for the two masked values below; for
     * example, a mode of 0x110005 masks to 0x110000 and counts as active.
     */
    private boolean isInputActive() {
        // 输入模式取0x1f0000掩码位
        int inputType = controller.getInputMode() & 0x1f0000;
        boolean ret = (inputType == 0x110000)
                || (inputType == 0x140000);
        return ret;
    }

    /**
     * Gaining focus only moves from default to pinyin. Losing focus goes to default when input is
     * not active, or back to pinyin when it is active and the view is in default or edit status.
     */
    public final void updateForFocus(boolean hasFocus) {
        if (hasFocus) {
            boolean isInputActive = isInputActive();
            if (isInputActive && status == ComposingStatus.SHOW_DEFAULT) {
                showPinyin();
            }
        } else {
            boolean isInputActive = isInputActive();
            if (!isInputActive && status != ComposingStatus.SHOW_DEFAULT) {
                status = ComposingStatus.SHOW_DEFAULT;
                // Makes sure the default drawer exists and has the current data before the layout
                // pass in refreshView.
                getDrawer();
                controller.setEditCursor(-1);
                refreshView();
            } else if (isInputActive && status != ComposingStatus.SHOW_PINYIN) {
                showPinyin();
            }
        }
    }

    /**
     * measure runs right after requestLayout so getMeasuredHeight is current at once;
     * positionPopup relies on that value. onMeasure ignores the specs, so WRAP_CONTENT here only
     * fills the arguments.
     */
    public final void refreshLayout() {
        requestLayout();

        measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    // 拼音浮动窗口: 计算显示位置并显示
    @Override
    public final void positionPopup(int length, int relativePos, Bitmap paintBmp,
                                    int textColor, int textSize, Rect padding) {
        if (popup == null) {
            popup = new ComposingPopup(context);
            popup.setAnchor(anchorView);
        }

        Resources resources = context.getResources();
        // minHeight below is the screen height left after this view, the keyboard and this offset.
        // When it is smaller than the popup, the popup goes beside the text instead of above it.
        int normalOffset = (int) resources.getDimension(2131296283);
        // The vertical gap is a quarter of the popup height (getOffsetRatio(0)); with a popup 80
        // high it is 20, so bottomSpacing is 100.
        int verticalSpacing = (int) (popup.getHeight() * getOffsetRatio(0));

        int minHeight = ProcessManager.getInstance().getScreenHeight() - getMeasuredHeight()
                - controller.getKeyboardHeight() - normalOffset;
        int bottomSpacing = popup.getHeight() + verticalSpacing;
        int abovePosition = getMeasuredHeight() - relativePos;
        // aboveY is the distance from relativePos to the bottom of the view, clamped so it is
        // never negative.
        int aboveY = abovePosition > 0 ? abovePosition : 0;

        int[] location = new int[2];
        if (minHeight < popup.getHeight()) {
            int aboveRealX = length + controller.getOffsetX();
            int widthLeft = ProcessManager.getInstance().getScreenWidth() - aboveRealX;
            int horizontalSpacing = (int) (popup.getWidth() * getOffsetRatio(1));

            // The popup goes to the right of the text when more screen width lies to its right.
            // For example, with a 480 wide screen and aboveRealX 100, widthLeft is 380, so it is
            // placed at 100 plus half the popup width plus offsetX.
            if (aboveRealX < widthLeft) {
                if (shouldUseLandscapeLayout()) {
                    location[0] = aboveRealX + horizontalSpacing + controller.getOffsetX();
                    location[1] = minHeight - popup.getHeight() / 2;
                } else {
                    location[0] = aboveRealX + horizontalSpacing + controller.getOffsetX();
                    location[1] = -aboveY - popup.getHeight() / 2;
                }
            } else {
                if (shouldUseLandscapeLayout()) {
                    location[0] = aboveRealX - horizontalSpacing - popup.getWidth() + controller.getOffsetX();
                    location[1] = minHeight - popup.getHeight() / 2;
                } else {
                    location[0] = aboveRealX - horizontalSpacing - popup.getWidth() + controller.getOffsetX();
                    location[1] = -aboveY - popup.getHeight() / 2;
                }
            }

            // In landscape fullscreen, y is kept within [0, screenHeight - popupHeight]; otherwise
            // it is kept within [-minHeight - measuredHeight, 0], i.e. no lower than the anchor
            // and no higher than the free space allows.
            if (shouldUseLandscapeLayout()) {
                int heightMax = ProcessManager.getInstance().getScreenHeight() - popup.getHeight();
                if (location[1] < 0) {
                    location[1] = 0;
                }
                if (location[1] > heightMax) {
                    location[1] = heightMax;
                }
            } else {
                int HeightMin = -minHeight - getMeasuredHeight();
                if (location[1] > 0) {
                    location[1] = 0;
                }
                if (location[1] < HeightMin) {
                    location[1] = HeightMin;
                }
            }
        } else {
            // The popup is centred horizontally on the text position. y is the popup height plus
            // gap above the text, but Math.max stops it from rising above screenHeight -
            // keyboardHeight - normalOffset.
            location[0] = length - popup.getWidth() / 2 + controller.getOffsetX();
            location[1] = Math.max(-aboveY - bottomSpacing, controller.getKeyboardHeight()
                    + normalOffset - ProcessManager.getInstance().getScreenHeight());
        }

        popup.showComposing(length, relativePos, paintBmp, location, textColor, textSize, padding);
    }

    private static boolean shouldUseLandscapeLayout() {
        return SettingPrefs.isLandscapeFullscreen() && ProcessManager.getInstance().isScreenLandscape();
    }

    /**
     * Type 0 gives 0.25 for vertical spacing and 1 gives 0.5 for horizontal spacing; any other
     * type gives 0.
     */
    private static float getOffsetRatio(int type) {
        float offsetRatio = 0;
        switch (type) {
        case 0:
            offsetRatio = 0.25f;
            break;
        case 1:
            offsetRatio = 0.5f;
            break;
        default:
            break;
        }
        return offsetRatio;
    }

    /**
     * Only the drawer of the current status is cleared; cached drawers for other statuses keep
     * their state.
     */
    public final void clearComposing() {
        getDrawer().clear();
        dismissPopup();
    }

    @Override
    public final void showPopup() {
        if (popup != null) {
            popup.show();
        }
    }

    @Override
    public final void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public final void refreshView() {
        refreshLayout();
        callback.onComposingLayoutChanged();
    }

    @Override
    public final void startEditing(int cursorIndex) {
        status = ComposingStatus.EDIT_PINYIN;

        this.controller.setEditCursor(cursorIndex);
        cursorIndex = this.controller.getEditCursor();

        refreshView();
        getDrawer().setCursor(cursorIndex);
    }

    @Override
    public final void showPinyin() {
        status = ComposingStatus.SHOW_PINYIN;
        getDrawer();
        controller.setEditCursor(-1);
        refreshView();
    }

    /**
     * Refreshes only the current drawer, then redraws without a new layout.
     */
    public final void refreshDrawer() {
        getDrawer().refresh();

        invalidate();
    }

    @Override
    public final void invalidateRect(Rect r) {
        invalidate(r);
    }
}
