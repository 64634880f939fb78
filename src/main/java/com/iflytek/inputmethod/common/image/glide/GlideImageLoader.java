/*
 * Implements ImageLoaderWrapper on top of Glide. Each load, quickLoad or download call first does
 * nothing when the Context is a finishing or destroyed Activity. Otherwise it builds one Glide
 * request from a RequestManager bound to that Context, choosing crop, animation, disk cache
 * strategy and target per overload. An OutOfMemoryError thrown while starting a request is caught
 * and passed to clearWhenOOM, which drops memory caches and may report the url. mHasLoad records
 * that a request has been built; lowMemory and trimMemory do nothing until it is set, so they
 * never call Glide.get first.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.InsideTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.GifImageTarget;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.ByteArrayPool;
import com.bumptech.glide.util.Util;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.image.ImageLoaderWrapper;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;
import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * Glide图片加载
 */
public final class GlideImageLoader implements ImageLoaderWrapper
{
    /**
     * Set on the first getRequestManager call and never cleared; getGlide reads it.
     */
    private boolean mHasLoad;

    @Override
    public void load(Context context, String url, ImageView iv)
    {
        // For a finishing or destroyed Activity the call returns silently with no request and no
        // callback, so the view is left as it was.
        if (!checkActivityDestroyed(context)) {
            try {
                // Center-cropped to the ImageView with no crossfade; the default disk cache
                // strategy applies.
                getRequestManager(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .into(iv);
            } catch (OutOfMemoryError e) {
                // Only OutOfMemoryError is caught; other exceptions from request setup reach the
                // caller.
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, ImageUrl url, ImageView iv) {
        if (!checkActivityDestroyed(context)) {
            try {
                // The ImageUrl model goes through GlideImageUrlLoader, which picks a fetcher by
                // the url's scheme.
                getRequestManager(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .into(iv);
            } catch (OutOfMemoryError e) {
                // For ImageUrl models, clearWhenOOM reports the path, not the id.
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void load(Context context, String url, ImageView iv, boolean isGif)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // GIFs cache only their source data on disk (SOURCE), so frames are decoded from
                // the original bytes.
                if (isGif) {
                    getRequestManager(context)
                            .load(url)
                            .asGif()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv);
                } else {
                    // asBitmap forces a still bitmap even if the source is animated.
                    getRequestManager(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void loadOriginal(Context context, String url, ImageView iv) {
        if (!checkActivityDestroyed(context)) {
            try {
                // No explicit transformation and DiskCacheStrategy.NONE, so nothing is written to
                // the disk cache and the image is fetched again once it leaves memory.
                getRequestManager(context)
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, ImageUrl url, ImageView iv, boolean isGif) {
        if (!checkActivityDestroyed(context)) {
            try {
                if (isGif) {
                    getRequestManager(context)
                            .load(url)
                            .asGif()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(iv);
                } else {
                    getRequestManager(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void quickLoad(Context context, ImageUrl url, ImageView iv, boolean isGif) {
        if (!checkActivityDestroyed(context)) {
            try {
                if (isGif) {
                    // Quick GIF loads go into a GifImageTarget built around the view rather than
                    // into the view itself, and they keep the default disk cache strategy.
                    getRequestManager(context)
                            .load(url)
                            .asGif()
                            .dontAnimate()
                            .into(new GifImageTarget(this, iv));
                } else {
                    getRequestManager(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void quickLoad(Context context, ImageUrl url, ImageView iv)
    {
        // Scheme 2 is the value GlideImageUrlLoader routes to ImageUrlHttpUrlFetcher. This
        // overload rejects it with an exception, and it does so before the Activity check, so even
        // a destroyed Activity gets the exception.
        if (url.getScheme() == 2) {
            throw new IllegalArgumentException("Not support network url");
        }
        if (!checkActivityDestroyed(context)) {
            //磁盘缓存使用内存缓存
            try {
                // DiskCacheStrategy.NONE keeps both source and decoded data out of the disk cache,
                // so after memory eviction the image is decoded again from its source.
                getRequestManager(context)
                        .load(url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void quickLoadDontTransform(Context context, ImageUrl url, ImageView iv)
    {
        if (url.getScheme() == 2) {
            throw new IllegalArgumentException("Not support network url");
        }
        if (!checkActivityDestroyed(context)) {
            //磁盘缓存使用内存缓存
            try {
                // Identical to quickLoad except for dontTransform, so the bitmap is neither
                // cropped nor fitted to the view.
                getRequestManager(context)
                        .load(url)
                        .asBitmap()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void load(Context context, String url, int placeHolderId, ImageView iv)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                getRequestManager(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeHolderId)
                        .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void loadWithSource(Context context, String url, int placeHolderId, ImageView iv) {
        if (!checkActivityDestroyed(context)) {
            try {
                // The disk cache lives under external storage
                // (GlideConfiguration.IMAGE_CACHE_PATH). Without write permission disk caching is
                // turned off; with it, only the source data is cached.
                if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getRequestManager(context)
                            .load(url)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(placeHolderId)
                            .into(iv);
                } else {
                    getRequestManager(context)
                            .load(url)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(placeHolderId)
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void loadDontAnimateWithSource(Context context, String url, int placeHolderId, ImageView iv) {
        if (!checkActivityDestroyed(context)) {
            try {
                if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // dontTransform comes after centerCrop and replaces it, so this variant shows
                    // the image without cropping; otherwise it matches loadWithSource.
                    getRequestManager(context)
                            .load(url)
                            .centerCrop()
                            .dontTransform()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(placeHolderId)
                            .into(iv);
                } else {
                    getRequestManager(context)
                            .load(url)
                            .centerCrop()
                            .dontTransform()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(placeHolderId)
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, String url, Drawable placeHolder, ImageView iv)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // Same as the placeholder-id overload, except that a Drawable instance is shown
                // while loading.
                getRequestManager(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeHolder)
                    .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, ImageUrl url, int placeHolderId, ImageView iv) {
        if (!checkActivityDestroyed(context)) {
            try {
                getRequestManager(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeHolderId)
                        .into(iv);
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void load(Context context, String url, int placeHolderId, ImageView iv, boolean isGif)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                if (isGif) {
                    getRequestManager(context)
                            .load(url)
                            .asGif()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(placeHolderId)
                            .into(iv);
                } else {
                    getRequestManager(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(placeHolderId)
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void loadCenterInside(Context context, String url, int placeHolderId, ImageView iv, boolean isGif)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                if (isGif) {
                    // For GIFs, InsideTransformation is applied to every frame through
                    // transformFrame; for bitmaps it is the single transformation. Neither branch
                    // calls dontAnimate.
                    getRequestManager(context)
                            .load(url)
                            .asGif()
                            .transformFrame(new BitmapTransformation[]{new InsideTransformation(context)})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(placeHolderId)
                            .into(iv);
                } else {
                    getRequestManager(context)
                            .load(url)
                            .asBitmap()
                            .transform(new BitmapTransformation[]{new InsideTransformation(context)})
                            .placeholder(placeHolderId)
                            .into(iv);
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, String url, OnImageLoadResultListener listener)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // The result goes to the listener through GlideBitmapTarget at the bitmap's
                // original size, not into a view.
                getRequestManager(context)
                        .load(url)
                        .asBitmap()
                        .dontAnimate()
                        .into(new GlideBitmapTarget(listener, url));
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, String url, OnGlideDrawableResultListener listener)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // Same permission-based disk cache choice as loadWithSource; the result may be an
                // animated GlideDrawable and is delivered through GlideDrawableTarget.
                if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    getRequestManager(context)
                            .load(url)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(new GlideDrawableTarget(listener, url));
                } else {
                    getRequestManager(context)
                            .load(url)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new GlideDrawableTarget(listener, url));
                }
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, String url, int expectedWidth, int expectedHeight, OnImageLoadResultListener listener)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // override sets the decode size to expectedWidth by expectedHeight, while
                // GlideBitmapTarget itself keeps the original-size marker.
                getRequestManager(context)
                        .load(url)
                        .asBitmap()
                        .dontAnimate()
                        .override(expectedWidth, expectedHeight)
                        .into(new GlideBitmapTarget(listener, url));
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void load(Context context, ImageUrl url, OnImageLoadResultListener listener) {
        if (!checkActivityDestroyed(context)) {
            try {
                // The listener is keyed by url.getPath(), so two ImageUrls sharing a path look the
                // same to it.
                getRequestManager(context)
                        .load(url)
                        .asBitmap()
                        .dontAnimate()
                        .into(new GlideBitmapTarget(listener, url.getPath()));
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    @Override
    public void download(Context context, String url, OnImageDownloadResultListener listener)
    {
        if (!checkActivityDestroyed(context)) {
            try {
                // downloadOnly fetches the source into Glide's disk cache without decoding it and
                // reports the cached File through GlideFileTarget.
                getRequestManager(context)
                        .load(url)
                        .downloadOnly(new GlideFileTarget(listener, url));
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url);
            }
        }
    }

    @Override
    public void download(Context context, ImageUrl url, OnImageDownloadResultListener listener) {
        if (!checkActivityDestroyed(context)) {
            try {
                getRequestManager(context)
                        .load(url)
                        .downloadOnly(new GlideFileTarget(listener, url.getPath()));
            } catch (OutOfMemoryError e) {
                clearWhenOOM(context, url.getPath());
            }
        }
    }

    private RequestManager getRequestManager(Context context)
    {
        // The flag is only ever set, so after the first request getGlide always returns the Glide
        // instance.
        if (!mHasLoad) {
            mHasLoad = true;
        }
        return Glide.with(context);
    }

    /**
     * Returns true only when the check at Util.isOnMainThread() is enabled, the context is an Activity, and that
     * Activity is finishing or destroyed. Any other context always counts as alive.
     */
    private static boolean checkActivityDestroyed(Context context)
    {
        boolean destroyed = false;
        // Only main-thread calls inspect the Activity; calls from other threads always proceed.
        if (Util.isOnMainThread()) {
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                if (act.isFinishing()) {
                    destroyed = true;
                } else {
                    // Activity.isDestroyed exists only from API 17, so older devices rely on
                    // isFinishing alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed()) {
                        destroyed = true;
                    }
                }
            }
        }
        return destroyed;
    }

    private Glide getGlide(Context context)
    {
        Glide glide = null;
        // Returns null until a request has been built, so memory callbacks that arrive before
        // first use are no-ops.
        if (mHasLoad) {
            glide = Glide.get(context);
        }
        return glide;
    }

    @Override
    public void lowMemory(Context context)
    {
        Glide glide = getGlide(context);
        if (glide != null) {
            glide.clearMemory();
        }
    }

    @Override
    public void trimMemory(Context context, int level)
    {
        Glide glide = getGlide(context);
        if (glide != null) {
            glide.trimMemory(level);
            // When the UI is hidden, the shared byte-array pool is emptied as well as Glide's own
            // trim.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                ByteArrayPool.get().clear();
            }
        }
    }

    private void clearWhenOOM(Context context, String url)
    {
        // Any Throwable raised during this cleanup is swallowed, so the load call returns normally
        // after an OutOfMemoryError.
        try {
            // Every caller has already run getRequestManager, so mHasLoad is set and Glide's
            // memory cache is actually cleared.
            lowMemory(context);
            ByteArrayPool.get().clear();
            // A RuntimeException naming the url is handed to CrashHelper only when crash
            // collection is on.
            if (CrashHelper.isCrashCollectOpen()) {
                Throwable throwable = new RuntimeException(" glide oom : " + url);
                CrashHelper.throwCatchException(throwable);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void clear()
    {
        // Only empties the shared ByteArrayPool; Glide's memory cache and bitmap pool are left
        // alone.
        ByteArrayPool.get().clear();
    }

    @Override
    public void clear(View view) {
        // Cancels any request attached to the view and lets Glide release its resources.
        Glide.clear(view);
    }
}
