/*
 * Extends `SimpleImageLoader` with network loading, switching on saving and high definition in
 * both constructors. The callback-based `loadDrawable` first checks the memory cache under an MD5
 * key of the URL. On a miss it submits the request to an `ImageLoadThread` kept per key in
 * `mLoadThreadMap` under `SYN_LOCK`, so repeat requests for one URL share a thread. Results come
 * back through `notify2Callback`, which fans them out to every registered callback. The path-based
 * `loadDrawable` instead works synchronously: SD cache first, then a capped number of downloads
 * per path.
 */
package com.iflytek.inputmethod.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.ImageLoadThread;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络图片加载类,注意要在使用完毕后调用recycle方法
 * 
 */
public class NetImageLoader extends SimpleImageLoader {
	/**
	 * Download attempts per cache path. The shown code never removes entries, so the cap lasts for
	 * the loader's lifetime.
	 */
	private HashMap<String, Integer> mRequestCountMap=new HashMap<String, Integer>();
	private static final int DOWNLOAD_IMAGE_MAX_COUNT=2;
	public boolean mCancel;
	
	/**
	 * 
	 * @param context 需要ApplicationContext
	 */
	public NetImageLoader(Context context) {
		super(context);
		this.mIsNeedSave=true;
		this.mHighDefinition=true;
	}

	public NetImageLoader(Context context, boolean autoSM) {
		super(context, autoSM);
		this.mIsNeedSave=true;
		this.mHighDefinition=true;
		
	}
	
	@Override
	public void recycle() {
		super.recycle();
		// Marks loading as cancelled. The next callback-based `loadDrawable` resets the flag.
		mCancel=true;
	}
	@Override
	public void notify2Callback(ImageMessage msg) {
		if (msg!=null) {
			boolean loadSuccess=msg.mSuccess;
			ImageCallbackInfo imageCallbackInfo=msg.mImageCallbackInfo;
			// On failure, each non-null callback gets `onError` with code -1. Unlike the success
			// branch, this one does not take `SYN_LOCK`.
			if (!loadSuccess) {// 下载图片失败
				if (imageCallbackInfo!=null) {
					final List<OnImageLoadResultListener> callbacks=imageCallbackInfo.mCallbacks;
					for (OnImageLoadResultListener callback : callbacks) {
						if (callback!=null) {
							callback.onError(imageCallbackInfo.mId, -1);
						}
					}
				}
			}else {// 下载图片成功
				if (imageCallbackInfo!=null) {
					synchronized (SYN_LOCK) {
						final List<OnImageLoadResultListener> callbacks=imageCallbackInfo.mCallbacks;
						for (OnImageLoadResultListener callback : callbacks) {
							if (callback!=null) {
								Bitmap bitmap=msg.mDrawable;
								// A null or already recycled bitmap counts as an error, so
								// listeners never receive an unusable bitmap.
								if (bitmap==null||bitmap.isRecycled()) {
									callback.onError(imageCallbackInfo.mId, -1);
								}else {
									callback.onFinish(imageCallbackInfo.mId, msg.mDrawable);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 
	 * @param id 用来与加载层交流的id,不能用url代替
	 * @param url 需要下载的url
	 * @param callback 回调接口
	 */
	public void loadDrawable(String id,String url,OnImageLoadResultListener callback){
		// A call with any null argument is silently ignored, and no callback fires.
		if (id!=null&&url!=null&&callback!=null) {
			if (Logging.isDebugLogging()) {
				Logging.d("SimpleImageLoader", "loadDrawable id = "+id);
			}
			//清空取消标记
			mCancel=false;
			// The same MD5 key indexes both the memory cache and the per-URL thread map.
			String key=getMD5String(url);
			Bitmap bitmap=getDrawableFromCache(key);
			if(bitmap!=null){
				callback.onFinish(id, bitmap);
			}else{
				synchronized (SYN_LOCK) {
					ImageLoadThread lineLoadThread;
					if(mLoadThreadMap.get(key)==null){
						lineLoadThread=new ImageLoadThread(this, null);
						mLoadThreadMap.put(key, lineLoadThread);
					}else{
						lineLoadThread=(ImageLoadThread) mLoadThreadMap.get(key);
					}
					lineLoadThread.submit(id, url, key, null, callback);
				}
			}
		}
	}

    public final Bitmap loadDrawable(OnImageLoadResultListener imageCallback, String id, String url, String path) {
        Bitmap bitmap=getDrawableFromSdCache(path);
        if (bitmap==null) {
            if (id!=null&&url!=null&&path!=null) {
                synchronized (SYN_LOCK) {
                    // 3 stays only if the lookup throws, and since 3 > 2 the request is then
                    // refused.
                    Integer count=3;
                    try {
                        count=mRequestCountMap.get(path);
                        if (count==null) {
                            count=0;
                        }
                    } catch (Exception e) {
                    }
                    // Trace for a new path: the count is treated as 0, and calls seeing 0, 1 and 2
                    // proceed and store 1, 2 and 3. The fourth call sees 3 > 2 and returns null,
                    // so at most three downloads happen per path.
                    if (count>DOWNLOAD_IMAGE_MAX_COUNT) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("SimpleImageLoader", "get bitmap from url| count > 2");
                        }
                        return null;
                    }
                    count++;
                    mRequestCountMap.put(path, count);
                }
                
                // The network fetch runs outside `SYN_LOCK`, so a slow download does not block
                // other requests.
                bitmap=SimpleImageDownloader.loadBitmapFromUrl(url);
                if (Logging.isDebugLogging()) {
                    Logging.d("SimpleImageLoader", "get bitmap from url| bitmap = "+bitmap+", url = "+url);
                }
            }
            bitmap=saveBitmap(bitmap, path);
            
        }
        
        
        return bitmap;
    }

	 /**
	  * Returns null for a null or empty name. Otherwise it returns the cache directory plus the
	  * MD5 of the name, the same hashing `loadDrawable` uses for keys.
	  */
	 public String getFilePath(String name) {
	        String filePath;
	        if (TextUtils.isEmpty(name)) {
	            filePath = null;
	        } else {
	            String key = getMD5String(name);
	            filePath = mImageCachePath + key;
	        }
	        return filePath;
	    }

	
}
