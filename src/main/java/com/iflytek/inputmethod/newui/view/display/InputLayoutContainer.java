/*
 * Container that resolves its style from the layout's container styles and reapplies its
 * background whenever a style is applied or the window becomes visible. Window visibility, layout
 * and detachment post messages 0 and 1 on a LayoutMessageHandler, and notifyVisibilityChanged
 * passes a visibility flag to the registered VisibilityListener, doing nothing when none is set.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.iflytek.inputmethod.newui.entity.data.BoundsData;
import com.iflytek.inputmethod.newui.entity.data.LayoutStyles;
import com.iflytek.inputmethod.newui.entity.data.StyleData;
import com.iflytek.inputmethod.newui.entity.data.StyleHolder;
import com.iflytek.inputmethod.newui.view.display.callback.VisibilityListener;

// Container for input layout with visibility tracking
public class InputLayoutContainer extends BaseContainer {

    private Handler delayHandler;

    protected VisibilityListener visibilityListener;

    static void notifyVisibilityChanged(InputLayoutContainer container, boolean visible) {
        if (container.visibilityListener != null) {
            container.visibilityListener.onVisibilityChanged(visible);
        }
    }

    public InputLayoutContainer(Context context) {
        super(context);
        delayHandler = new LayoutMessageHandler(this);
    }

    public final void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Removing message 0 first keeps at most one pending; visible repaints the background and
        // posts message 0 after 30 ms, otherwise message 1 goes at once.
        delayHandler.removeMessages(0);
        if (visibility == View.VISIBLE) {
            applyBackground();
            delayHandler.sendEmptyMessageDelayed(0, 30L);
        } else {
            delayHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each layout pass restarts the 30 ms delay, so a burst of layouts leaves one message 0.
        delayHandler.removeMessages(0);
        delayHandler.sendEmptyMessageDelayed(0, 30L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels message 0 and sends message 1, as a hidden window does.
        delayHandler.removeMessages(0);
        delayHandler.sendEmptyMessage(1);
    }

    @Override
    protected StyleData resolveStyle(LayoutStyles layout, int index, boolean isPressed) {
        // Null layout or no holder for this index and state gives null.
        if (layout != null) {
            StyleHolder styleHolder = layout.getContainerStyle(index, isPressed);
            if (styleHolder != null) {
                return styleHolder.getStyle();
            }
        }
        return null;
    }

    @Override
    public void applyStyle(StyleData style, LayoutStyles layout, int index, boolean isEnabled, BoundsData bounds) {
        super.applyStyle(style, layout, index, isEnabled, bounds);
        this.applyBackground();
    }

    public final int getContentHeight() {
        // Zero until bounds are set; top 10 and bottom 250 give 240.
        return bounds != null ? bounds.bottom - bounds.top : 0;
    }

    public final int getContentWidth() {
        return bounds != null ? bounds.right - bounds.left : 0;
    }
}
