/*
 * Glide target for download-only requests: it receives the cached source File and reports its
 * absolute path, or a failure, to an OnImageDownloadResultListener under the requested url.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;

import java.io.File;

/**
 * Glide下载Target
 */
public class GlideFileTarget extends SimpleTarget<File>
{

    private OnImageDownloadResultListener mResultListener;
    private String mUrl;

    public GlideFileTarget(OnImageDownloadResultListener listener, String url)
    {
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL marker.
        this(listener, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public GlideFileTarget(OnImageDownloadResultListener listener, String url, int width, int height)
    {
        super(width, height);
        mResultListener = listener;
        mUrl = url;
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation)
    {
        if (mResultListener != null) {
            // The listener receives a path string rather than the File itself.
            mResultListener.onFinish(mUrl, resource.getAbsolutePath());
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
        if (mResultListener != null) {
            // Download failures use code -1, unlike the 0 reported by the bitmap and drawable
            // targets.
            mResultListener.onError(mUrl, -1);
        }
    }
}
