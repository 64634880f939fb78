package com.iflytek.inputmethod.common.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Result of loading an image as a Glide drawable (animated for gifs).
 */
public interface OnGlideDrawableResultListener {
    void onFinish(String url, GlideDrawable drawable);

    void onError(String url, int errorCode);
}
