/*
 * Root grid view for the input area: it names itself "InputView", installs an accessibility
 * helper, filters touch-downs while some popups show, and sizes itself from its content grid. The
 * owner passes a PopupManager through setPopupManager, and onTouchEvent reads it on every
 * ACTION_DOWN, so it must be set before touches arrive. onMeasure takes the spec size, or the
 * content grid size under an unspecified spec. It falls back to the screen width or a dimension
 * resource when that gives zero or less.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.AccessibilityHelper2;
import app.DimenRes;
import app.PopupManager;

import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 输入区域根布局
 *
 */
public class InputGridRootView extends GridRootView {

    private PopupManager popupManager;

    public InputGridRootView(Context context) {
        super(context);
    }

    public InputGridRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputGridRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InputGridRootView(Context context, AttributeSet attrs, int defStyle,
            int defStyleResource) {
        super(context, attrs, defStyle, defStyleResource);
    }

    @Override
    public void initView() {
        super.initView();

        setName("InputView");

        setAccessibilityHelper(new AccessibilityHelper2(this));
    }

    public void setPopupManager(PopupManager PopupManager) {
        popupManager = PopupManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the initial press is checked. When a popup of type 1, 2 or 6 is showing,
        // ACTION_DOWN returns false and the grid does not handle it. All other actions, and
        // presses under other popup types, go to the grid as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (popupManager.isPopupShowing()) {
                int popupType = popupManager.getPopupType();
                // 这几类弹窗显示时不处理按下事件
                if (popupType == 1
                        || popupType == 2
                        || popupType == 6) {
                    return false;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int maxWidth = getContentGrid() != null ? getContentGrid().getWidth() : 0;
        // getDefaultSize returns the content grid width only for an UNSPECIFIED spec and the spec
        // size otherwise. For example, UNSPECIFIED with no content grid gives 0, so the screen
        // width is used.
        int result = getDefaultSize(maxWidth, widthMeasureSpec);
        if (result <= 0) {
            result = DisplayUtils.getScreenWidth(getContext());
        }
        contentWidth = result;

        int contentHeight = 0;
        maxWidth = getContentGrid() != null ? getContentGrid().getHeight() : 0;
        // Height follows the same rule. When the result is 0 or less it falls back to the DIP_5
        // dimension resource.
        result = getDefaultSize(maxWidth, heightMeasureSpec);
        if (result <= 0) {
            result = (int) getResources().getDimension(app.DimenRes.DIP_5 );
        }
        contentHeight = result;

        setMeasuredDimension(contentWidth, contentHeight);
    }

}
