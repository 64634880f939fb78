/*
 * Declares the image operations callers use without depending on a concrete loader. Images are
 * named either by an `ImageUrl` or by a plain URL string, and are delivered to an `ImageView` or
 * to a result listener. Variants choose a placeholder (resource id or `Drawable`), center crop or
 * center inside, a "quick" or untransformed path, the original source, or an explicit width and
 * height. `download` hands results to a download listener instead of a view. `lowMemory`,
 * `trimMemory` and the two `clear` overloads let the host release cached images or cancel work for
 * one view.
 */
package com.iflytek.inputmethod.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public interface ImageLoaderWrapper {
    void load(Context context, ImageUrl imageUrl, ImageView view);

    void load(Context context, ImageUrl imageUrl, OnImageLoadResultListener listener);

    void load(Context context, ImageUrl imageUrl, ImageView view, boolean centerCrop);

    void quickLoadDontTransform(Context context, ImageUrl imageUrl, ImageView view);

    void download(Context context, ImageUrl imageUrl, OnImageDownloadResultListener listener);

    void quickLoad(Context context, ImageUrl imageUrl, ImageView view);

    void load(Context context, String url, OnImageLoadResultListener l);

    void loadOriginal(Context context, String url, ImageView view);

    void load(Context context, ImageUrl imageUrl, int placeholderResourceId, ImageView imageView);

    void quickLoad(Context context, ImageUrl imageUrl, ImageView view, boolean centerCrop);

    void lowMemory(Context context);

    /**
     * `level` is passed through as given; its meaning is left to the implementation.
     */
    void trimMemory(Context context, int level);

    void download(Context context, String url, OnImageDownloadResultListener listener);

    void load(Context context, String url, OnGlideDrawableResultListener l);

    void load(Context context, String url, ImageView view);

    void loadWithSource(Context context, String url, int placeholderResourceId, ImageView imageView);

    void clear();

    void load(Context context, String url, int placeholderResourceId, ImageView imageView);

    void load(Context context, String url, int placeholderResourceId, ImageView imageView, boolean centerCrop);

    void load(Context context, String url, Drawable placeholder, ImageView imageView);

    void clear(View imageView);

    void loadCenterInside(Context context,String url, int placeholderResourceId, ImageView imageView, boolean centerInside);

    void load(Context context, String url, ImageView view, boolean centerCrop);

    void loadDontAnimateWithSource(Context context, String url, int placeholderResourceId, ImageView imageView);

    void load(Context context, String url, int width, int height, OnImageLoadResultListener l);
}
