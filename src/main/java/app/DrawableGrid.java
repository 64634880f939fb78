/*
 * Holds the look and layout values of one key face and paints a top-layer frame drawable over what
 * the parent Grid draws. Most fields are only stored by their setters and returned by their
 * getters for other code to use. When the frame drawable is a FrameSwitchDrawable, its animation
 * runs only while both the window and this view are VISIBLE. The view registers itself as that
 * drawable's Drawable.Callback, so redraws and frame timing go through invalidate and mHandler.
 * scaleDrawable resizes the base and label drawables along with the parent's own scaling.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;

/**
 * 键面
 */
public class DrawableGrid extends Grid implements Drawable.Callback {

    /**
     * 背景透明度
     */
    private int bgAlpha;

    /**
     * 字体颜色
     */
    private int textColor;
    private int shadowColor;
    private int strokeColor;

    /** 边框 */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /** 边条 */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    /** 基础图区 */
    private AbsDrawable baseDrawable;

    /** 标签图画 */
    private MultiColorTextDrawable labelDrawable;

    /** 设置普通背景 */
    private  AbsDrawable normalDrawable;

    /** 设置按压背景 */
    private AbsDrawable pressedDrawable;

    /** 在super.draw 之后绘制 */
    private AbsDrawable frameDrawable;

    /**
     * Stored by reference: the setter keeps the caller's Rect itself, so later changes the caller
     * makes to that Rect show up here.
     */
    private Rect contentRect;

    /**
     * 当前键状态
     */
    private int keyState;
    private int textOffsetX;
    private int textOffsetY;
    private int contentWidth;
    private int contentHeight;
    /**
     * Kept by reference like contentRect, so the caller and this view share one Rect object.
     */
    private Rect touchRect;
    private int popupOffset;


    /**
     * @return the textOffsetX
     */
    public int getTextOffsetX() {
        return textOffsetX;
    }




    /**
     * @param textOffsetX the textOffsetX to set
     */
    public void setTextOffsetX(int textOffsetX) {
        this.textOffsetX = textOffsetX;
    }




    /**
     * @return the textOffsetY
     */
    public int getTextOffsetY() {
        return textOffsetY;
    }




    /**
     * @param textOffsetY the textOffsetY to set
     */
    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
    }




    /**
     * @return the touchRect
     */
    public Rect getTouchRect() {
        return touchRect;
    }




    /**
     * @param touchRect the touchRect to set
     */
    public void setTouchRect(Rect touchRect) {
        this.touchRect = touchRect;
    }




    /**
     * @return the contentWidth
     */
    public int getContentWidth() {
        return contentWidth;
    }




    /**
     * @param contentWidth the contentWidth to set
     */
    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }




    /**
     * @return the contentHeight
     */
    public int getContentHeight() {
        return contentHeight;
    }




    /**
     * @param contentHeight the contentHeight to set
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }




    /**
     * @return the contentRect
     */
    public Rect getContentRect() {
        return contentRect;
    }




    /**
     * @param contentRect the contentRect to set
     */
    public void setContentRect(Rect contentRect) {
        this.contentRect = contentRect;
    }




    /**
     * @return the labelDrawable
     */
    public MultiColorTextDrawable getLabelDrawable() {
        return labelDrawable;
    }




    /**
     * @param labelDrawable the labelDrawable to set
     */
    public void setLabelDrawable(MultiColorTextDrawable labelDrawable) {
        this.labelDrawable = labelDrawable;
    }




    /**
     * @return the normalDrawable
     */
    public AbsDrawable getNormalDrawable() {
        return normalDrawable;
    }




    /**
     * @param normalDrawable the normalDrawable to set
     */
    public void setNormalDrawable(AbsDrawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }




    public void setPressedDrawable(AbsDrawable d) {
        this.pressedDrawable = d;
    }

    public AbsDrawable getPressedDrawable() {
        return pressedDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent draws first so that frameDrawable is painted over everything else the key
        // shows; swapping the two calls would hide the frame under the key.
        super.draw(canvas);
        // With no frame drawable the key looks exactly as the parent draws it.
        if (frameDrawable != null) {
            frameDrawable.draw(canvas);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility of the window can change without a detach, so the animation is re-checked
        // here as well as in onAttachedToWindow.
        updateFrameAnimation();
    }

    /**
     * 更新帧动画状态
     */
    private void updateFrameAnimation() {
        if (frameDrawable == null) {
            return;
        }

        // Only a FrameSwitchDrawable is animated; any other frame drawable is just drawn as it is
        // on each draw call.
        if (!(frameDrawable instanceof FrameSwitchDrawable)) {
            return;
        }

        FrameSwitchDrawable anim = (FrameSwitchDrawable) frameDrawable;
        // Both checks must pass: for example, a view that is VISIBLE inside a window that is not
        // VISIBLE stops the animation.
        if (getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE) {
            // The callback is set before start so that the frames the drawable schedules reach
            // scheduleDrawable and invalidateDrawable below.
            anim.setCallback(this);
            anim.start();
        } else {
            // Stopping first and then clearing the callback keeps a stopped animation from posting
            // more frames to mHandler.
            anim.stop();
            anim.setCallback(null);
        }
    }

    public DrawableGrid(Context context) {
        super(context);
    }

    /**
     * 背景透明度
     * @param bgAlpha
     */
    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    /**
     * 文字颜色
     * @return
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 文字颜色
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
    

    /**
     * @return the strokeColor
     */
    public int getStrokeColor() {
        return strokeColor;
    }




    /**
     * @param strokeColor the strokeColor to set
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }




    /**
     * 设置边框大小
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // These values go into this class's own fields, and the getters below return them.
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * 边框大小
     * @return
     */
    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * 边框大小
     * @return
     */
    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * 边框大小
     * @return
     */
    public int getPaddingRight() {
        return paddingRight;
    }

    /**
     * 边框大小
     * @return
     */
    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * 空白
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public void setMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    /**
     * 空白
     * @return
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * 空白
     * @return
     */
    public int getMarginTop() {
        return marginTop;
    }

    /**
     * 空白
     * @return
     */
    public int getMarginRight() {
        return marginRight;
    }

    /**
     * 空白
     * @return
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * 基础图案
     * @return
     */
    public AbsDrawable getBaseDrawable() {
        return baseDrawable;
    }

    /**
     * 基础图案
     * @param baseDrawable
     */
    public void setBaseDrawable(AbsDrawable baseDrawable) {
        this.baseDrawable = baseDrawable;
    }

    /**
     * 顶层图案
     * @param frameDrawable
     */
    public void setFrameDrawable(AbsDrawable frameDrawable) {
        // Assigning a drawable here neither starts nor stops an animation; updateFrameAnimation
        // runs only on attach and on window visibility changes.
        this.frameDrawable = frameDrawable;
    }

    public int getKeyState() {
        return keyState;
    }

    public void setKeyState(int keyState) {
        this.keyState = keyState;
    }

    public int getPopupOffset () {
        return popupOffset;
    }

    public void setPopupOffset(int popupOffset) {
        this.popupOffset = popupOffset;
    }

    @Override
    public void scaleDrawable(float widthScale, float heightScale) {
        super.scaleDrawable(widthScale, heightScale);
        // A TextDrawable base follows heightScale and any other base follows widthScale; with
        // widthScale 0.8 and heightScale 1.2, a text base grows by 1.2 and an image base shrinks
        // to 0.8.
        if(baseDrawable instanceof TextDrawable){
            // baseDrawable is used here with no null check, unlike labelDrawable, so it must be
            // set before scaling.
            baseDrawable.scale(heightScale);
        }
        else{
            baseDrawable.scale(widthScale);
        }

        if (labelDrawable != null) {
            // The label is always scaled by heightScale, whatever type the base drawable has.
            labelDrawable.scale(heightScale);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the frame animation on attach if the view and its window are already visible.
        updateFrameAnimation();
    }

    /**
     * 停止并释放帧动画
     */
    @Override
    public void onDetachedFromWindow() {
        // On detach the animation is stopped whatever the visibility is, and the callback is
        // released so the drawable no longer refers to this view.
        super.onDetachedFromWindow();
    	if (frameDrawable != null) {
	    	if (frameDrawable instanceof FrameSwitchDrawable) {
	            FrameSwitchDrawable anim = (FrameSwitchDrawable) frameDrawable;
	            anim.stop();
	            anim.setCallback(null);
	        }
    	}
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Only the drawable's bounds are redrawn, not the whole view.
        invalidate(who.getBounds());
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // By the Drawable.Callback contract, when is on the uptime clock, which matches what
        // postAtTime expects.
        mHandler.postAtTime(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // The runnable is removed no matter which drawable asks; who is not checked.
        mHandler.removeCallbacks(what);
    }
}
