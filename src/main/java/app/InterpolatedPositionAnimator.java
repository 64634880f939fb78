/*
 * Drives the alpha field of a WindowLayout from a start value to an end value over a time window,
 * with the supplied interpolator shaping the curve.
 */
package app;

import android.view.animation.Interpolator;

/**
 * 基于插值器的位置动画器
 * 在指定的时间段内使用插值器在开始位置和结束位置之间执行插值
 * 超出指定时间段后保持位置不变
 */
public class InterpolatedPositionAnimator implements PositionAnimation {

    private long startTime;

    private long endTime;

    private float duration;

    private int startPosition;

    private int endPosition;

    private float distance;

    private Interpolator interpolator;

    public InterpolatedPositionAnimator(
            int startPosition, int endPosition, long startTime, long endTime, Interpolator interpolator) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.startTime = startTime;
        this.endTime = endTime;
        // Kept as a float so the fraction in apply is divided in floating point.
        this.duration = this.endTime - this.startTime;
        this.distance = this.endPosition - this.startPosition;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(WindowLayout layout, long time) {
        if (time < startTime) {
            layout.alpha = startPosition;
        } else if (time > endTime) {
            layout.alpha = endPosition;
        } else {
            // Example: start 0, end 255, times 1000 to 1500, time 1250 and a linear interpolator
            // give 0.5, so alpha is (int) 127.5, which is 127 because the cast truncates.
            final float percentage = 1.0f * (time - startTime) / duration;
            layout.alpha = (int) (startPosition + interpolator.getInterpolation(percentage) * distance);
        }
    }
}
