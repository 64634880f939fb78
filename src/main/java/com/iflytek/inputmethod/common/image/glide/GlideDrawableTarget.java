/*
 * Glide target that forwards a finished GlideDrawable, which may be animated, or a failure to an
 * OnGlideDrawableResultListener along with the requesting url; a null listener silently drops both
 * outcomes.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;

/**
 * Glide异步加载Drawable的Target
 */
public class GlideDrawableTarget extends SimpleTarget<GlideDrawable>
{

    private OnGlideDrawableResultListener mResultListener;
    private String mUrl;

    public GlideDrawableTarget(OnGlideDrawableResultListener listener, String url)
    {
        // Integer.MIN_VALUE for width and height matches Glide's SIZE_ORIGINAL, so the source size
        // is used instead of waiting for a measured size.
        this(listener, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public GlideDrawableTarget(OnGlideDrawableResultListener listener, String url, int width, int height)
    {
        super(width, height);
        mResultListener = listener;
        mUrl = url;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
    {
        if (mResultListener != null) {
            mResultListener.onFinish(mUrl, resource);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
        if (mResultListener != null) {
            // Failure is reported as code 0, the same code GlideBitmapTarget uses, and the
            // exception is not passed on.
            mResultListener.onError(mUrl, 0);
        }
    }
}
