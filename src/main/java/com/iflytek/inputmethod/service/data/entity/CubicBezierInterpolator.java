package com.iflytek.inputmethod.service.data.entity;

import android.view.animation.Interpolator;

/**
 * Timing curve of a cubic Bezier from (0,0) to (1,1) with control points (x1,y1) and (x2,y2),
 * as in CSS cubic-bezier(): for an input time x the curve's y is returned.
 */
public class CubicBezierInterpolator implements Interpolator {

    private final float mX1;
    private final float mY1;
    private final float mX2;
    private final float mY2;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        // The ends are pinned, so the curve always starts at 0 and ends at 1, whatever the control
        // points.
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        return bezier(solveT(input), mY1, mY2);
    }

    /**
     * The curve parameter t whose x equals the given x, found by bisection.
     */
    private float solveT(float x) {
        float lo = 0f;
        float hi = 1f;
        float t = x;
        // Bisection assumes x grows with t, which holds when x1 and x2 lie in [0, 1]; 30 halvings
        // shrink the interval to about 1e-9.
        for (int i = 0; i < 30; i++) {
            float value = bezier(t, mX1, mX2);
            if (Math.abs(value - x) < 1e-5f) {
                break;
            }
            if (value < x) {
                lo = t;
            } else {
                hi = t;
            }
            t = (lo + hi) / 2f;
        }
        return t;
    }

    /**
     * One coordinate of the curve with ends 0 and 1; for example t = 0.5, p1 = 0.25, p2 = 0.75
     * gives 0.09375 + 0.28125 + 0.125 = 0.5.
     */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
