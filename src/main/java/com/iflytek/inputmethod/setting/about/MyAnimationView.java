/*
 * Draws a cursor drawable at one point of a path given as paired x and y arrays, starting at the
 * first point. After each draw it posts message 101 while frameIndex is below the last index and
 * message 102 at the last index, each delayed 100 ms, to its AnimationHandler; past the last index
 * it only logs. Detaching from the window removes both pending messages and drops the drawable and
 * rectangle.
 */
package com.iflytek.inputmethod.setting.about;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.iflytek.inputmethod.R;
import com.iflytek.util.DebugLog;

public class MyAnimationView extends View {

    private Drawable drawable;
    private static final String TAG = "GuideActivity";
    private Rect bounds;
    private int frameDelay;
    private Handler handler;
    int frameIndex;
    int[] xs;
    int[] ys;
    Point position;
    AnimationEndListener listener;

    public MyAnimationView(Context context, int[] xs, int[] ys, AnimationEndListener listener) {
        super(context);
        handler = new AnimationHandler(this);
        DebugLog.d(TAG, "MyAnimationView");
        this.frameDelay = 100;
        this.frameIndex = 0;
        this.xs = xs;
        this.ys = ys;
        this.listener = listener;
        drawable = this.getResources().getDrawable(R.drawable.cursor);
        bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // An empty xs or ys array throws here.
        position = new Point(this.xs[0], this.ys[0]);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        // Offsetting by the difference from the current corner moves the rectangle so its top-left
        // sits at position while keeping its size.
        bounds.offset(position.x - bounds.left, position.y - bounds.top);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        if (frameIndex < xs.length - 1) {
            handler.sendEmptyMessageDelayed(101, frameDelay);
        } else if (frameIndex == xs.length - 1) {
            handler.sendEmptyMessageDelayed(102, frameDelay);
        } else {
            DebugLog.d(TAG, "mMsgCnt = " + frameIndex + ", mX = " + xs.length);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        DebugLog.d(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (bounds != null) {
            bounds.setEmpty();
        }
        handler.removeMessages(101);
        handler.removeMessages(102);
        drawable = null;
        bounds = null;
    }
}
