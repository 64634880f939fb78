package com.iflytek.inputmethod.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.FilePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 图片加载基类：内存缓存 + SD卡缓存（文件名为 key），加载结果默认在主线程通知
 * 注意要在使用完毕后调用recycle方法
 */
public class SimpleImageLoader {

    /** 加载线程表与回调列表的锁 */
    public static final Object SYN_LOCK = new Object();

    private static final String CACHE_DIR = "iFlyIME" + File.separator + "imageloader" + File.separator;
    private static final int MEMORY_CACHE_SIZE = 4 * 1024 * 1024;

    protected final Context mContext;
    /** 是否把下载的图片保存到SD卡缓存 */
    protected boolean mIsNeedSave;
    /** 是否按原图质量（ARGB_8888）解码 */
    protected boolean mHighDefinition;
    /** 从 assets 读图时是否按屏幕密度缩放 */
    protected boolean mAutoScale;
    /** SD卡缓存目录，以分隔符结尾 */
    protected String mImageCachePath;
    /** 是否在主线程通知结果 */
    public boolean mNeedPost2UI = true;
    /** key -> 正在进行的加载 */
    public final Map<String, Object> mLoadThreadMap = new HashMap<String, Object>();
    /** 主线程通知 */
    public final Handler mLoaderHandler;

    private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(MEMORY_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public SimpleImageLoader(Context context) {
        this(context, true);
    }

    /**
     * @param autoScale 从 assets 读图时是否按屏幕密度缩放
     */
    public SimpleImageLoader(Context context, boolean autoScale) {
        mContext = context;
        mAutoScale = autoScale;
        mImageCachePath = getSdcardImageLoaderCachePath();
        mLoaderHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof ImageMessage) {
                    notify2Callback((ImageMessage) msg.obj);
                }
            }
        };
    }

    /**
     * 加载结果
     */
    public static class ImageMessage {
        public final SimpleImageLoader mLoader;
        public Bitmap mDrawable;
        public ImageCallbackInfo mImageCallbackInfo;
        public boolean mSuccess;

        public ImageMessage(SimpleImageLoader loader) {
            mLoader = loader;
        }
    }

    /**
     * 一次加载的id与回调
     */
    public static class ImageCallbackInfo {
        public final SimpleImageLoader mLoader;
        public String mId;
        public Vector<OnImageLoadResultListener> mCallbacks;

        public ImageCallbackInfo(SimpleImageLoader loader) {
            mLoader = loader;
        }
    }

    /**
     * SD卡缓存目录，以分隔符结尾
     */
    public static String getSdcardImageLoaderCachePath() {
        return FilePathUtils.getExternalStorageDirectory() + File.separator + CACHE_DIR;
    }

    public static void mkdirSdcardImageLoaderCachePath() {
        File dir = new File(getSdcardImageLoaderCachePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 缓存 key：字符串的 MD5
     */
    public static String getMD5String(String str) {
        return Md5Utils.md5Encode(str);
    }

    public Bitmap getDrawableFromCache(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = mMemoryCache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            mMemoryCache.remove(key);
            return null;
        }
        return bitmap;
    }

    /**
     * 从SD卡缓存读取，读到后放入内存缓存
     */
    public Bitmap getDrawableFromSdCache(String key) {
        if (key == null || mImageCachePath == null) {
            return null;
        }
        Bitmap bitmap = getDrawableFromCache(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(mImageCachePath + key);
        if (!file.isFile()) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = mHighDefinition ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        if (bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * 放入内存缓存，需要时保存到SD卡缓存；返回传入的图片
     */
    public Bitmap saveBitmap(Bitmap bitmap, String key) {
        if (bitmap == null || key == null) {
            return bitmap;
        }
        mMemoryCache.put(key, bitmap);
        if (mIsNeedSave && mImageCachePath != null) {
            mkdirSdcardImageLoaderCachePath();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(mImageCachePath + key);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // the cache file is optional
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 读取 assets 中的图片（带内存缓存）
     *
     * @param useCache 是否使用内存缓存
     */
    public Bitmap getBitmap(String assetPath, boolean useCache) {
        if (assetPath == null || mContext == null) {
            return null;
        }
        if (useCache) {
            Bitmap cached = getDrawableFromCache(assetPath);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = mContext.getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (mAutoScale) {
                options.inDensity = DisplayMetrics.DENSITY_XHIGH;
                options.inTargetDensity = mContext.getResources().getDisplayMetrics().densityDpi;
                options.inScaled = true;
            }
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            bitmap = null;
        } catch (OutOfMemoryError e) {
            bitmap = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        if (bitmap != null && useCache) {
            mMemoryCache.put(assetPath, bitmap);
        }
        return bitmap;
    }

    /**
     * 通知加载结果；子类可改写
     */
    public void notify2Callback(ImageMessage msg) {
        if (msg == null || msg.mImageCallbackInfo == null || msg.mImageCallbackInfo.mCallbacks == null) {
            return;
        }
        List<OnImageLoadResultListener> callbacks;
        synchronized (SYN_LOCK) {
            callbacks = new ArrayList<OnImageLoadResultListener>(msg.mImageCallbackInfo.mCallbacks);
        }
        for (OnImageLoadResultListener callback : callbacks) {
            if (callback == null) {
                continue;
            }
            if (msg.mSuccess && msg.mDrawable != null && !msg.mDrawable.isRecycled()) {
                callback.onFinish(msg.mImageCallbackInfo.mId, msg.mDrawable);
            } else {
                callback.onError(msg.mImageCallbackInfo.mId, -1);
            }
        }
    }

    /**
     * 释放内存缓存，停止通知
     */
    public void recycle() {
        mMemoryCache.evictAll();
        mLoaderHandler.removeCallbacksAndMessages(null);
        synchronized (SYN_LOCK) {
            mLoadThreadMap.clear();
        }
    }
}
