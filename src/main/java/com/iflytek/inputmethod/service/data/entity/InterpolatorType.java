/*
 * Builds an Android Interpolator from an integer type code and an optional float array of
 * parameters. Each call creates a new instance; a null or too-short params array falls back to the
 * class's no-argument form, or to linear for the two curve types that need four values.
 */
package com.iflytek.inputmethod.service.data.entity;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorType {
    public final static int LINEAR = 1;
    public final static int ACCELERATE = 2;
    public final static int DECELERATE = 3;
    public final static int ACCELERATE_DECELERATE = 4;
    public final static int ANTICIPATE = 5;
    public final static int OVERSHOOT = 6;
    public final static int ANTICIPATE_OVERSHOOT = 7;
    public final static int BOUNCE = 8;
    public final static int BEZIER = 9;
    public final static int PATH = 10;

	public static Interpolator getInterpolator(int type, float[] params){
		Interpolator ret;
		switch(type){
		// default sits above LINEAR so every unknown code falls through to a linear interpolator.
		default:
		case LINEAR:
			ret = new LinearInterpolator();
			break;
		case ACCELERATE:
			// Only params[0] is read, as the factor or tension; further values are ignored.
			if (null == params || params.length <= 0)
				ret = new AccelerateInterpolator();
			else
				ret = new AccelerateInterpolator(params[0]);
			break;
		case DECELERATE:
			if (null == params || params.length <= 0)
				ret = new DecelerateInterpolator();
			else
				ret = new DecelerateInterpolator(params[0]);
			break;
		case ACCELERATE_DECELERATE:
			ret = new AccelerateDecelerateInterpolator();
			break;
		case ANTICIPATE:
			if (null == params || params.length <= 0)
				ret = new AnticipateInterpolator();
			else
				ret = new AnticipateInterpolator(params[0]);
			break;
		case OVERSHOOT:
			if (null == params || params.length <= 0) {
				ret = new OvershootInterpolator();
			} else {
				ret = new OvershootInterpolator(params[0]);
			}
			break;
		case ANTICIPATE_OVERSHOOT:
			if (null == params || params.length <= 0) {
				ret = new AnticipateOvershootInterpolator();
			} else {
				// One value sets tension alone; two set tension and extra tension.
				if (params.length < 2)
					ret = new AnticipateOvershootInterpolator(params[0]);
				else
					ret = new AnticipateOvershootInterpolator(params[0], params[1]);
			}
			break;
		case BOUNCE:
			ret = new BounceInterpolator();
			break;
		case BEZIER:
			// Four values are required; with fewer the curve becomes linear, and values past the
			// fourth are unused.
			if(null == params || params.length < 4 ){
				ret = new LinearInterpolator();
			}else
				ret = new CubicBezierInterpolator(params[0], params[1], params[2], params[3]);
			break;
		case PATH:
			// PathInterpolator reads them as the control points (x1, y1) and (x2, y2) of a cubic
			// curve from (0, 0) to (1, 1).
			if(null == params || params.length < 4 ){
				ret = new LinearInterpolator();
			}else
				ret = new PathInterpolator(params[0], params[1], params[2], params[3]);
			break;
		}
		return ret;
	}
}
