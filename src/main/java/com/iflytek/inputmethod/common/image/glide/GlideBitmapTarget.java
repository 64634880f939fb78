/*
 * Glide target that hands a decoded Bitmap, or a load failure, to an OnImageLoadResultListener
 * together with the url the request was made under; with a null listener both outcomes are
 * dropped.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;

/**
 * Glide异步加载Bitmap的Target
 */
public final class GlideBitmapTarget extends SimpleTarget<Bitmap>
{

    private OnImageLoadResultListener mResultListener;
    private String mUrl;

    public GlideBitmapTarget(OnImageLoadResultListener listener, String url)
    {
        // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL marker, so the bitmap is
        // requested at its source size.
        this(listener, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public GlideBitmapTarget(OnImageLoadResultListener listener, String url, int width, int height)
    {
        super(width, height);
        mResultListener = listener;
        mUrl = url;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
    {
        if (mResultListener != null) {
            mResultListener.onFinish(mUrl, bitmap);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
        if (mResultListener != null) {
            // Failures always report error code 0 and pass neither the exception nor errorDrawable
            // to the listener.
            mResultListener.onError(mUrl, 0);
        }
    }
}
