/*
 * Keeps three separate references for the input view tree: the item with key focus, the active
 * stylus area, and the container that resolves child clicks. Focus and stylus changes on items
 * whose FocusableItem type is 101 are reported to an optional InputFocusListener, with the boolean
 * set to true for focus and false for stylus. Clearing either kind reports onFocusCleared.
 * getFocusedView exposes the focused item only once a container is set, and clickContainerItem
 * needs both a focused item and a container.
 */
package com.iflytek.inputmethod.newui.control.impl;

import com.iflytek.inputmethod.newui.control.interfaces.FocusController;
import com.iflytek.inputmethod.newui.view.display.FocusableItem;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayContainer;
import com.iflytek.inputmethod.newui.view.display.interfaces.DisplayItem;
import com.iflytek.inputmethod.process.interfaces.InputFocusListener;

public final class ViewFocusManager implements FocusController {
    private DisplayItem focusedView; // 当前具有焦点的视图元素
    private DisplayItem stylusView; // 当前执笔输入区域
    private DisplayItem containerView; // 当前接收按键操作的容器对象
    private InputFocusListener touchListener; // 响应焦点变化的回调

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#setFocusedView(com.iflytek.inputmethod.newui.view.display.interfaces.DisplayItem)
     */
    @Override
    public final void setFocusedView(DisplayItem view) {
        // Setting the same view again does nothing, so unfocus and the listener fire only on a
        // real change. The old view is unfocused before the field is replaced, and the new view
        // gets no focus call here.
        DisplayItem oldView = this.focusedView;
        if (oldView != view) {
            // clear previous focus
            if (oldView != null) {
                oldView.unfocus();
            }

            // set focus
            this.focusedView = view;

            if (touchListener != null && view != null
                    && ((FocusableItem) view).getType() == 101) {
                // 手写区域获得焦点时通知监听者
                touchListener.onFocusChanged(((FocusableItem) view).getId(), true);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#clearFocusedView()
     */
    @Override
    public final void clearFocusedView() {
        // Unlike setFocusedView, this drops the reference without calling unfocus on the old view;
        // the listener hears of it only if that view has type 101.
        DisplayItem oldView = this.focusedView;
        if (oldView != null) {
            if ((touchListener != null)
                    && (((FocusableItem) oldView).getType() == 101)) {
                touchListener.onFocusCleared();
            }
            this.focusedView = null;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#setContainerView(com.iflytek.inputmethod.newui.view.display.interfaces.DisplayItem)
     */
    @Override
    public final void setContainerView(DisplayItem view) {
        DisplayItem oldView = this.containerView;
        if (oldView != view) {
            this.containerView = view;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#getFocusedView()
     */
    @Override
    public final DisplayItem getFocusedView() {
        // Returns null while no container is set, even if a focused item is stored, so
        // hasFocusedView also depends on the container.
        return (containerView == null) ? null : focusedView;
    }

    public final boolean hasFocusedView() {
        return (getFocusedView() != null);
    }

    public final boolean handleBack() {
        // Reads the field directly rather than getFocusedView, so a stored focused item is clicked
        // even with no container. Returns false when nothing is focused or the item is not a
        // FocusableItem.
        DisplayItem view = focusedView;
        boolean flag = false;
        if (view != null) {
            if (view instanceof FocusableItem) {
                ((FocusableItem) view).click();
                flag = true;
            }
        }

        return flag;
    }

    public final boolean clickContainerItem(int child) {
        // The focused item only gates this call: the click goes to the container child at index
        // child, found by getChildView. Returns false when the focus, the container or that child
        // is missing.
        DisplayItem view = (focusedView == null) ? null : containerView;
        if (view != null) {
            FocusableItem fClub = ((DisplayContainer) view).getChildView(child);
            if (fClub != null) {
                ((FocusableItem) fClub).click();
                return true;
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#getTouchMode()
     */
    @Override
    public final ViewFocusManager$TouchMode getTouchMode() {
        // 默认情况下都是普通触屏响应方式
        return (ViewFocusManager$TouchMode.Only_Touch);
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#setStylusView(com.iflytek.inputmethod.newui.view.display.interfaces.DisplayItem)
     */
    @Override
    public final void setStylusView(DisplayItem view) {
        // Passes false as the second argument so the listener can tell stylus changes from focus
        // changes, which pass true.
        if (stylusView != view) {
            stylusView = view;
            if ((touchListener != null) && (view != null)
                    && (((FocusableItem) view).getType() == 101)) {
                touchListener.onFocusChanged(((FocusableItem) view).getId(), false);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.iflytek.inputmethod.newui.control.interfaces.FocusController#clearStylusView()
     */
    @Override
    public final void clearStylusView() {
        // Sends the same onFocusCleared as clearFocusedView, so the listener cannot tell which
        // kind was cleared.
        if (stylusView != null) {
            if ((touchListener != null)
                    && (((FocusableItem) stylusView).getType() == 101)) {
                touchListener.onFocusCleared();
            }
            stylusView = null;
        }
    }

    /**
     * Passing null turns off all notifications, since every notifying path checks for null.
     */
    public final void setTouchListener(InputFocusListener listener) {
        this.touchListener = listener;
    }
}
