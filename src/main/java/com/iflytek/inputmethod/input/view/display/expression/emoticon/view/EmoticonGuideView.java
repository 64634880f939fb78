/*
 * Draws a guide overlay: the whole view is dimmed except a focus rectangle, with a tip image and
 * an animated hand placed near that rectangle. Callers fill the Rect returned by getFocusRect;
 * onLayout positions the drawables from it and onDraw clips it out of the dim layer. Every touch
 * is consumed: a tap inside the rectangle calls onShow on the scene listener, and a tap outside
 * calls onHide unless a guide timeout is running. setGuideTimeout marks the guide active and posts
 * the timeout task, which detaching removes.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoticon.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.DrawableResources2;
import app.GuideDrawableCallback;
import app.GuideTimeoutRunnable;
import app.VisibilityListener;

public class EmoticonGuideView extends View {

    private AnimationDrawable handDrawable;
    private Drawable tipDrawable;
    private Rect focusRect;
    private int dimColor;

    private boolean guideActive;
    private VisibilityListener sceneListener;
    private GuideTimeoutRunnable timeoutTask;

    public EmoticonGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables() {
        timeoutTask = new GuideTimeoutRunnable(this);
        Resources res = getResources();

        focusRect = new Rect();
        // Semi-transparent black, with alpha 0x88, for the area outside the focus rectangle.
        dimColor = 0x88000000;

        tipDrawable = res.getDrawable(DrawableResources2.emoticon_guide_tip);

        handDrawable = (AnimationDrawable) res.getDrawable(DrawableResources2.emoticon_guide_hand);
        // Hand animation frames are scheduled through this callback; start and stop follow attach
        // and detach.
        handDrawable.setCallback(new GuideDrawableCallback(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The hand's right edge sits at the rectangle's horizontal center and its bottom a third
        // of the way down. Example: focus (100,200)-(300,500) with a 60x80 hand gives bounds
        // (140,220)-(200,300).
        int l = focusRect.left + focusRect.width() / 2 - handDrawable.getIntrinsicWidth();
        int t = focusRect.top + focusRect.height() / 3 - handDrawable.getIntrinsicHeight();
        handDrawable.setBounds(l, t, l + handDrawable.getIntrinsicWidth(), t + handDrawable.getIntrinsicHeight());

        int winW = right - left;
        int winH = bottom - top;
        l = (winW - tipDrawable.getIntrinsicWidth()) / 2;
        // The tip is centered, but it is lifted to sit just above the hand if centering would
        // overlap it. Example: a 1000x1600 view, a 400x100 tip and a hand top of 220 give left 300
        // and top min(750, 120) = 120.
        t = Math.min((winH - tipDrawable.getIntrinsicHeight()) / 2,
                handDrawable.getBounds().top - tipDrawable.getIntrinsicHeight());
        tipDrawable.setBounds(l, t, l + tipDrawable.getIntrinsicWidth(), t + tipDrawable.getIntrinsicHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // Only the dim fill is clipped; restoring before drawing the tip and hand lets them cover
        // the rectangle.
        canvas.clipRect(focusRect, Region.Op.DIFFERENCE);
        canvas.drawColor(dimColor);
        canvas.restore();

        tipDrawable.draw(canvas);
        handDrawable.draw(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        handDrawable.start();

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        handDrawable.stop();
        guideActive = false;
        removeCallbacks(timeoutTask);

        super.onDetachedFromWindow();
    }

    public static boolean setGuideActive(EmoticonGuideView view, boolean guideActive) {
        return view.guideActive = guideActive;
    }

    public void setSceneGuideListener(VisibilityListener listener) {
        sceneListener = listener;
    }

    /**
     * Returns the live Rect, so callers set it in place; new values take effect at the next layout
     * and draw.
     */
    public Rect getFocusRect() {
        return focusRect;
    }

    public void setGuideTimeout(long ms) {
        guideActive = true;
        // Removing the task first keeps only one timeout pending, so a second call restarts the
        // delay.
        removeCallbacks(timeoutTask);
        postDelayed(timeoutTask, ms);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (focusRect.contains((int) event.getX(), (int) event.getY())) {
                if (sceneListener != null) {
                    sceneListener.onShow();
                }
            } else {
                // While the guide timeout is active, taps outside the rectangle do not hide the
                // guide.
                if (sceneListener != null && !guideActive) {
                    sceneListener.onHide();
                }
            }
        }

        return true;
    }

}
