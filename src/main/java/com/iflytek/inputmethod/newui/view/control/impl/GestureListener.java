/*
 * Turns one touch drag into at most one LEFT, RIGHT, UP or DOWN call on a GestureHandler. onDown
 * resets the timers, speed minima and flags, then each onScroll checks distance, direction
 * consistency and speed before it picks a direction. gestureLocked stops all further checks until
 * the next onDown or reset. directionFired makes later scrolls and flings report the event as
 * consumed once the handler has accepted a direction.
 */
package com.iflytek.inputmethod.newui.view.control.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.inputmethod.newui.view.control.interfaces.OnKeyActionListener$Direction;

/**
 * A simple gesture to detect base actions base sliding edges
 *
 */

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    // 记录相对时间， 在对应的事件处理函数中插入数据，和时间有关系的另一个处理地方是在onScroll中判断两次滚动之间的速度变化
    private long downTime;
    /**
     * Time of the last onScroll that got past every lock check; the per-event step is divided by
     * the gap since then.
     */
    private long lastTime;

    // 记录上次Scroll事件中触发的方向，在当前Scroll事件中处理连续的滚动事件
    private boolean gestureLocked;
    private boolean directionFired;

    private float minSpeedX = Float.MAX_VALUE;
    private float minSpeedY = Float.MAX_VALUE;

    // 手势处理句柄，各组件间传递数据的接口成员
    private GestureHandler handler;

    private boolean enabled;

    public GestureListener(GestureHandler handler) {
        this.handler = handler;
        enabled = true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Reset to a large value so the first scroll's speeds become the new minima.
        minSpeedX = 2.1474836E9F;
        minSpeedY = 2.1474836E9F;
        downTime = e.getEventTime();
        lastTime = downTime;
        // reset flags
        gestureLocked = false;
        directionFired = false;
        return false;
    }

    /**
     * Clears only the two flags; the times and speed minima stay as they are until the next
     * onDown.
     */
    public final void reset() {
        gestureLocked = false;
        directionFired = false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureLocked) {
            return false;
        }
        if (directionFired) {
            return true;
        }
        if (e1 == null || e2 == null) {
            return false;
        }

        // 如果移动距离太短不产生动作
        if (Math.abs(e1.getX() - e2.getX()) < 60
                && Math.abs(e1.getY() - e2.getY()) < 40) {
            return false;
        }

        long currentTime = e2.getEventTime();
        long totalTime = currentTime - downTime;
        long intervalTime = currentTime - lastTime;
        // Event times are in milliseconds, so the speeds below are pixels per millisecond; a zero
        // span is clamped to 1 to avoid dividing by zero.
        totalTime =  0 == totalTime ? 1 : totalTime;
        intervalTime = 0 == intervalTime ? 1 : intervalTime;


        // 预处理速度和方向
        float xSpeed = (e2.getX() - e1.getX()) / totalTime;
        float ySpeed = (e2.getY() - e1.getY()) / totalTime;
        float avgDirectionX = - distanceX / intervalTime * xSpeed;
                              // 转化distance方向为向量
                              // 通过上一次事件距离的方向和当前速度的乘，抵消方向紊乱， 使产生动作的水平方向尽量靠近45度或135度方向
        float avgDirectionY = - distanceY / intervalTime * ySpeed;

        // 判断当前水平角度是否接近水平/垂直方向，如果过于偏向3/4象限则不动
        if ((avgDirectionX + avgDirectionY)
                / (Math.abs(avgDirectionX) + Math.abs(avgDirectionY)) < 0.8) {
            // 如果现在的角度已偏，给死直到TAP结束
            gestureLocked = true;
            // The ratio is 1 when both step products are non-negative. For example, 1 and -0.2
            // give 0.8 / 1.2, about 0.67, which locks the gesture. If both products are zero the
            // float ratio is NaN, the comparison is false and the check passes.
            return false;
        }

        float absXSpeed = Math.abs(xSpeed);
        float absYSpeed = Math.abs(ySpeed);

        // 跟踪两次滑动事件的速度的极小值
        if (absXSpeed < minSpeedX) {
            minSpeedX = absXSpeed;
        }

        if (absYSpeed < minSpeedY) {
            minSpeedY = absYSpeed;
        }

        // 如果滑动速度过低，不产生动作
        if (minSpeedX < 0.3f && minSpeedY < 0.2f) {
            // The minima only ever fall during a gesture, so once both are under their limits the
            // gesture stays locked.
            gestureLocked = true;
            return false;
        }

        // Example: 90 px right and 10 px down in 100 ms give xSpeed 0.9 and ySpeed 0.1, which
        // picks RIGHT. A positive ySpeed means y increased, and that case reports UP.
        if (xSpeed > 0.7f && absYSpeed < 0.45f) {
            if (enabled) {
                if (handler.onDirection(OnKeyActionListener$Direction.RIGHT)) {
                    // The flag is set only when the handler accepts the direction, so a refused
                    // direction can fire again on a later scroll.
                    directionFired = true;
                }
            }
        } else if (xSpeed < -0.7f && absYSpeed < 0.45f) {
            if (enabled) {
                if (handler.onDirection(OnKeyActionListener$Direction.LEFT)) {
                    directionFired = true;
                }
            }
        } else if (ySpeed > 0.45f && absXSpeed < 0.7f) {
            if (enabled) {
                if (handler.onDirection(OnKeyActionListener$Direction.UP)) {
                    directionFired = true;
                }
            }
        } else if (ySpeed < -0.45f && absXSpeed < 0.7f) {
            if (enabled) {
                if (handler.onDirection(OnKeyActionListener$Direction.DOWN)) {
                    directionFired = true;
                }
            }
        }

        lastTime = currentTime;
        return directionFired;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(MotionEvent, MotionEvent, float, float)
     * 消除fling，放置如果一次处理两个事件
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling counts as consumed only after a direction has fired in this gesture.
        return directionFired;
    }
}
