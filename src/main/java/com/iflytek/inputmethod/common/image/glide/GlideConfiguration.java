/*
 * Glide module that configures the Glide instance. applyOptions fixes the disk cache location and
 * size, selects ARGB_8888 decoding and installs two low-priority executors. On devices with a
 * small memory class, it also replaces the memory cache and bitmap pool with ones sized from the
 * screen. registerComponents makes ImageUrl a loadable model by mapping it to GlideImageUrlLoader.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * Glide配置
 */
public class GlideConfiguration implements GlideModule
{

    /** Glide缓存路径  */
    public static final String IMAGE_CACHE_DIR = "imagecache";
    /**
     * Resolved once at class load from the external storage root; GlideImageLoader turns disk
     * caching off for some requests when write permission to external storage is missing.
     */
    public static final String IMAGE_CACHE_PATH = FilePathUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + IMAGE_CACHE_DIR;

    /**
     * 50 MiB, that is 52,428,800 bytes, passed to DiskLruCacheFactory as the disk cache limit.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /**
     * Memory class in megabytes above which Glide's own memory sizing is kept.
     */
    private static final int MEM_CACHE_THRESHOLD = 64;
    private static final int MEM_CACHE_SIZE = 5 * 1024 * 1024;
    private static final int BYTES_PER_ARGB_8888_PIXEL = 4;

    @Override
    public void applyOptions(Context context, GlideBuilder builder)
    {
        if (context != null) {
            checkMemCacheSize(context, builder);
        }
        builder.setDiskCache(new DiskLruCacheFactory(IMAGE_CACHE_PATH, DISK_CACHE_SIZE)) // 设置磁盘缓存大小
            .setDecodeFormat(DecodeFormat.PREFER_ARGB_8888); // 设置颜色模式
        // One resize thread per reported processor, and never fewer than one.
        int corePoolSize = Math.max(1, Runtime.getRuntime().availableProcessors());
        builder.setResizeService(AsyncExecutor.createWrapper(Priority.LOW, "GlideSource", corePoolSize));
        // Disk cache work gets a pool size of 1, unlike the per-processor resize pool.
        ExecutorService service = AsyncExecutor.createWrapper(Priority.LOW, "GlideCache", 1);
        builder.setDiskCacheService(service);
    }

    @Override
    public void registerComponents(Context context, Glide glide)
    {
        // Lets load(ImageUrl) calls in GlideImageLoader resolve to an InputStream through
        // GlideImageUrlLoader.Factory.
        glide.register(ImageUrl.class, InputStream.class, new GlideImageUrlLoader.Factory());
    }

    private void checkMemCacheSize(Context context, GlideBuilder builder)
    {
        Context appContext = context.getApplicationContext();
        // Any Throwable here is swallowed, so a failure leaves Glide's defaults in place for any
        // setting not yet replaced.
        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = am.getMemoryClass();
            // Devices reporting more than 64 MB keep Glide's default memory cache and bitmap pool.
            if (memoryClass > MEM_CACHE_THRESHOLD) {
                return;
            }
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // One full-screen ARGB_8888 frame. 1080x1920x4 = 8,294,400 bytes stays as is, being
            // under 10,485,760; 1440x2560x4 = 14,745,600 exceeds it and drops to 5,242,880. Sizes
            // between 5 MiB and 10 MiB are kept unchanged.
            int memoryCacheSize = screenWidth * screenHeight * BYTES_PER_ARGB_8888_PIXEL;
            if (memoryCacheSize > MEM_CACHE_SIZE * 2) {
                memoryCacheSize = MEM_CACHE_SIZE;
            }
            //create mem cache
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            // The bitmap pool gets twice the memory cache, for example 16,588,800 bytes in the
            // 1080x1920 case.
            builder.setBitmapPool(new LruBitmapPool(memoryCacheSize * 2));
        } catch (Throwable e) {
        }
    }
}
