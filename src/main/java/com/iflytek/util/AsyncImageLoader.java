/*
 * Loads bitmaps through three layers: a map of SoftReferences in memory, files under
 * imageCachePath, and an HTTP fetch. Results go to ImageCallback objects on the thread that owns
 * the LoaderHandler. loadDrawable builds a cache key, answers memory hits at once, and otherwise
 * joins or creates an ImageLoadTask for that key, so concurrent requests for one image share a
 * single background load. The task runs on a WorkThreadManager pool. It tries the disk file, then
 * the first callback's loadBitmapFromPath, then the network with a retry count per key, stores
 * what it gets, removes itself from loadTasks and posts a finish or failure message. The maps are
 * guarded by lock, and the handler and two of the maps are created on the first loadDrawable call.
 */
package com.iflytek.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.iflytek.http.factory.HttpRequestFactory;
import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.http.interfaces.SimpleGetObjectExecutor;
import com.iflytek.http.interfaces.SimpleHttpGet;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.thread.WorkTask;
import com.iflytek.thread.WorkThreadManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * 从网络中加载图片并缓存
 * 
 */
public class AsyncImageLoader implements HttpContext {
    /** 日志标签 **/
    final static String logTag = AsyncImageLoader.class.getSimpleName();

    /** 图片缓存 */
    private HashMap bitmapCache;

    /** 异步图片加载句柄 */
    LoaderHandler handler;

    /** 图片加载任务队列 */
    HashMap loadTasks;

    /** 图片加载失败重试次数 */
    HashMap retryCounts;

    /** 是否停止图片加载 */
    boolean stopped;

    /**
     * 本地图片缓存路径
     */
    private String imageCachePath = ProcessManager.IMAGE_CACHE_PATH;

    /**
     * 图片缓存设置为只存储高质量图片
     */
    private boolean highDefinition;

    /**
     * 是否要对URL进行MD5
     */
    private boolean needMD5 = true;

    /**
     * 是否需要联网获取
     */
    private boolean needUrl = true;

    /**
     * 是否需要保存至本地
     */
    private boolean needSave = true;
    
    /**
     * bitmap操作的锁
     */
    byte[] lock = new byte[0];
    
    /**
     * 图片加载线程池是否加固定数量线程
     * false : 无限制加载
     * true：限制加载线程数
     */
    boolean fixThread;
    
    /*************************************************************************/
    /********************* public method ************************/
    /*************************************************************************/
    /**
     * 设置缓存路径
     */
    public void setImageCachePath(String imageCachePath) {
        // File paths are built as imageCachePath + cacheKey with no separator added, so the path
        // must end with one.
        this.imageCachePath = imageCachePath;
    }
    
    /**
     * 是否要固定图片加载线程数
     * false : 无限制加载
     * true：限制加载线程数
     * @param fixThread
     */
    public void setFixThread(boolean fixThread) {
        // Read only when a new task is submitted: true selects the executeTaskInPool overload with
        // 2 as its second argument.
        this.fixThread = fixThread;
    }

    /**
     * 图片缓存设置为只存储高质量图片
     * 
     */
    public void setHighDefinition(boolean highDefinition) {
        // Passed to BitmapUtils.saveBitmapToFile whenever a bitmap is written to the disk cache.
        this.highDefinition = highDefinition;
    }

    /**
     * 是否要对URL进行MD5
     * 
     */
    public void setNeedMD5(boolean needMD5) {
        // With false the raw url is the key and id plays no part in it. The key is also used as
        // the disk file name.
        this.needMD5 = needMD5;
    }

    /**
     * 是否需要保存至本地
     * 
     * @param needSave
     */
    public void setNeedSave(boolean needSave) {
        // false turns off both reading from and writing to the disk cache.
        this.needSave = needSave;
    }

    /**
     * 是否需要联网获取
     * @param needUrl
     */
    public void setNeedUrl(boolean needUrl) {
        // false makes loadBitmapFromUrl return null without touching the network.
        this.needUrl = needUrl;
    }
    
    /**
     * 清空缓存
     */
    public void recycle() {
    	// Calls recycle() on every bitmap still reachable and empties the map. A bitmap already
    	// given to a callback can no longer be drawn after this. Disk files and loadTasks are left
    	// as they are.
    	synchronized (lock) {
			if(this.bitmapCache == null || this.bitmapCache.isEmpty()){
				return;
			}
			
			Set<Entry<String, SoftReference<Bitmap>>> entrys = this.bitmapCache.entrySet();
			for (Entry<String, SoftReference<Bitmap>> e : entrys) {
				if(e != null){
					SoftReference<Bitmap> ref = e.getValue();
					if(ref != null){
						Bitmap bmp = ref.get();
						if(bmp != null){
							bmp.recycle();
						}
					}
				}
			}
			
			this.bitmapCache.clear();
		}
    }

    /*************************************************************************/
    /**************************** load drawable ******************************/
    /*************************************************************************/
    /**
	 * 主动加载、显示图片
	 * 
	 * @param url 图片url
	 * @param imageCallback 加载完成后执行的回调
	 */
	public void loadDrawable(String url, ImageCallback imageCallback) {
    	// With a null id the key comes from the url alone.
    	loadDrawable(url, null, imageCallback);
    }
    
    /**
     * 主动加载、显示图片
     * 
     * @param url 图片url
     * @param id 图片id，优先用于生成缓存key，并用于联网加载
     * @param imageCallback 加载完成后执行的回调
     */
    public void loadDrawable(String url , String id, ImageCallback imageCallback) {
    	if (url == null || imageCallback == null) {
    		return;
    	}
    	
    	// Each call clears stopped, so an earlier stopLoadDrawable no longer suppresses delivery.
    	stopped = false;
    	
    	//初始化当前drawable的Handler
		if (this.handler == null) {
			// The no-argument Handler constructor binds to the Looper of the calling thread. This
			// first call must therefore come from a thread with a Looper, and every later callback
			// is delivered there.
			this.handler = new LoaderHandler();
			this.bitmapCache = new HashMap();
			this.retryCounts = new HashMap();
		}
        // Example: id "42" gives md5("42") whatever the url is; a null id gives md5(url).
        String cacheKey = needMD5 ? getKeyFromUrlAndId(url, id) : url;
        Bitmap bitmap = getDrawableFromCache(cacheKey);
        if (null != bitmap) {
            // A memory hit calls the callback on the caller's thread before loadDrawable returns.
            imageCallback.imageLoadFinished(bitmap, url);
        } else {
			synchronized (lock) {
				// Under lock, an existing task for the key only gets the new callback. Otherwise a
				// new task registers itself and is queued. submitLoad takes the same lock again,
				// which is allowed because Java monitors are reentrant.
				ImageLoadTask task = (this.loadTasks != null && this.loadTasks.get(cacheKey) != null ? (ImageLoadTask) this.loadTasks
						.get(cacheKey)
						: new ImageLoadTask());
				task.submitLoad(url, id, cacheKey, imageCallback);
			}
		}
	}
    
    /**
     * 图片加载后回调接口。
     */
    public interface ImageCallback {

        /**
         * Called on the worker thread, and only for the first callback registered on a task.
         */
        Bitmap loadBitmapFromPath(String url);

        public void imageLoadFinished(Bitmap bitmap, String url);

        public void imageLoadFailed(int id, String url);
    }

    /*************************************************************************/
    /***************************** handler *******************************/
    /*************************************************************************/

    /**
     * 异步图片加载句柄
     */
    class LoaderHandler extends Handler {
    	/**
    	 * what values posted by ImageLoadTask.execute and read in handleMessage.
    	 */
    	final static int MSG_IMAGE_FINISH = 0;
        final static int MSG_IMAGE_FAILED = 1;

        @Override
        public void handleMessage(Message msg) {
            // Only delivery is dropped: tasks still run and caches still fill while stopped is
            // true.
            if (stopped) {
                return;
            }

            ImageCallbackInfo info = (ImageCallbackInfo) msg.obj;
            switch (msg.what) {
                case MSG_IMAGE_FINISH:
                    if (info != null) {
                        // Every callback collected for the key gets the same bitmap and url.
                        for (ImageCallback callback : (Vector<ImageCallback>) info.callbacks) {
                            if (callback != null) {
                                callback.imageLoadFinished(info.bitmap, info.url);
                            }
                        }

                    }
                    break;
                case MSG_IMAGE_FAILED:
                    if (info != null) {
                        for (ImageCallback callback : (Vector<ImageCallback>) info.callbacks) {
                            if (callback != null) {
                                // errorCode is never assigned in this class, so it stays at its
                                // default 0.
                                callback.imageLoadFailed(info.errorCode, info.url);
                            }
                        }

                    }
                    break;
            }
        }

        /**
         * Instances are made only in loadDrawable.
         */
        private LoaderHandler() {
        }
    }

    /*************************************************************************/
    /***************************** ImageLoadTask ******************************/
    /*************************************************************************/

    /**
     * 统一管理对同一个图片对象的操作<br>
     * 多线程同步添加/执行回调请求,保证一个图片对象只被加载一次
     */
    class ImageLoadTask extends WorkTask {
    	
    	/** 回调请求队列 */
		private ImageCallbackInfo callbackInfo;

		/**
		 * 异步加载图片
		 * 
		 * @param url
		 * @param id
		 * @param cacheKey
		 * @param imageCallback
		 */
		final void submitLoad(String url , String id, String cacheKey, ImageCallback imageCallback) {
			// A null callbackInfo marks a new task: it records the request, registers itself in
			// loadTasks and is queued exactly once. Later requests only add their callback, and
			// the same callback object is not added twice.
			if (this.callbackInfo == null) {
				this.callbackInfo = new ImageCallbackInfo();
				this.callbackInfo.url = url;
				this.callbackInfo.secondaryUrl = id;
				this.callbackInfo.cacheKey = cacheKey;
				this.callbackInfo.callbacks = new Vector();
				this.callbackInfo.callbacks.add(imageCallback);
				
				synchronized (lock) {
					if (AsyncImageLoader.this.loadTasks == null) {
						AsyncImageLoader.this.loadTasks = new HashMap();
					}
					AsyncImageLoader.this.loadTasks.put(cacheKey, this);
				}
				
				if(fixThread){
					WorkThreadManager.executeTaskInPool(this, 2);
				}else{
					WorkThreadManager.executeTaskInPool(this);
				}
			} else if (!this.callbackInfo.callbacks.contains(imageCallback)) {
				this.callbackInfo.callbacks.add(imageCallback);
			}
		}

		@Override
		public void execute() {
			// 使用最先添加的回调从本地路径加载
			ImageCallback imageCallback = (ImageCallback) this.callbackInfo.callbacks.get(0);
			Bitmap bitmap = null;
			String url = this.callbackInfo.url;
			String secondaryUrl = this.callbackInfo.secondaryUrl;
			String cacheKey = this.callbackInfo.cacheKey;

			// 优先使用SDcard缓存
			bitmap = loadBitmapFromSdcard(cacheKey);
			
			if(bitmap == null){
				// 然后使用本地路径地址
				bitmap = imageCallback.loadBitmapFromPath(url);
				
				// 从网络加载
				boolean retryCountOutOfRange = false;
				if (bitmap == null) {
					// The network is used only when url, id and cacheKey are all non-null, and the
					// fetch uses the id, not the url. A call made without an id therefore never
					// reaches the network.
					if (url != null && secondaryUrl != null && cacheKey != null) {
						Integer count;
						synchronized (lock) {
							count = (Integer) AsyncImageLoader.this.retryCounts.get(cacheKey);
						}
						
						// 最多重试2次
						if(count == null){
							count = 0;
						}
						// The count is kept for the loader's lifetime. Stored values 0, 1 and 2
						// each allow a fetch and then go up by one. On the fourth try the value is
						// 3, so no fetch is made, for three fetches per key at most.
						if (count > 2){
							if(DebugLog.isDebugLogging()){
								DebugLog.d(logTag, "get bitmap from url| count > 2");
							}
							retryCountOutOfRange = true;
						} else {
                        	count ++;
							synchronized (lock) {
								AsyncImageLoader.this.retryCounts.put(cacheKey, count);
							}
							bitmap = loadBitmapFromUrl(secondaryUrl);
							if(DebugLog.isDebugLogging()){
								DebugLog.d(logTag, "get bitmap from url| bitmap = "+bitmap);
							}
						}
					}
				}

				// cacheBitmap stores any bitmap obtained from disk path or network in memory, and
				// on disk when needSave is true. A null bitmap stores nothing.
				if (!retryCountOutOfRange) {
					bitmap = cacheBitmap(bitmap, cacheKey);
				}
			}
			
			synchronized (lock) {
				// The entry is removed before posting, so a later loadDrawable for this key starts
				// a new task instead of joining one whose callbacks are already being dispatched.
				AsyncImageLoader.this.loadTasks.remove(this.callbackInfo.cacheKey);
			}
			
			if (bitmap != null) {
				this.callbackInfo.bitmap = bitmap;
				// The message carries callbackInfo itself, so the handler reads the bitmap and the
				// callback list from it.
				handler.sendMessage(handler.obtainMessage(LoaderHandler.MSG_IMAGE_FINISH, this.callbackInfo));
			} else {
				handler.sendMessage(handler.obtainMessage(LoaderHandler.MSG_IMAGE_FAILED, this.callbackInfo));
			}
		}
	}

    /*************************************************************************/
    /**************************** loadBitmap ******************************/
    /*************************************************************************/

    /**
     * 从SDCard上读取图片
     * 
     * @return Bitmap
     */
    Bitmap loadBitmapFromSdcard(String cacheKey) {
		Bitmap bitmap = null;
		
		// With needSave false the disk is not read at all.
		if(needSave){
	    	// 使用SDcard缓存
	        File file = new File(imageCachePath + cacheKey);
	        // 如果SDcard有的话就从SDcard中读取
	        if (file.exists()) {
	        	bitmap = BitmapUtils.createBitmapFromFile(imageCachePath + cacheKey);
	        	if(DebugLog.isDebugLogging()){
					DebugLog.d(logTag, "get bitmap from sdcardcache| bitmap = " + cacheKey +" "+bitmap);
				}
	        	// A successful read sets the file's modification time to now and puts the bitmap
	        	// in the memory cache.
	        	if(bitmap != null){
	        		// 更新文件修改时间并写入内存缓存
		        	file.setLastModified(System.currentTimeMillis());
		        	synchronized (lock) {
			        	if(cacheKey != null){
			        		bitmapCache.put(cacheKey, new SoftReference(bitmap));
			        	}
		        	}
	        	}
	        }
		}
		
		return bitmap;
	}

    /**
     * 加载网络中的图片
     * 
     * @return Bitmap
     */
    public Bitmap loadBitmapFromUrl(String path) {
		Bitmap bitmap = null;
		
		// A null path or needUrl false returns null.
		if(path != null && needUrl){

			// This loader serves as the HttpContext, so the request takes its proxy host and
			// credentials from ProcessManager. getSynchro blocks the worker thread until
			// HttpImageLoader has handled the stream.
			SimpleHttpGet httpGet = HttpRequestFactory.newSimpleGetInstance(this);
			HttpImageLoader iParser = new HttpImageLoader();
			httpGet.getSynchro(path, iParser);
			bitmap = iParser.getBitmap();
		}
        
        return bitmap;
	}

    /*************************************************************************/
    /************************** cache bitmap *******************************/
    /*************************************************************************/
    Bitmap cacheBitmap(Bitmap bitmap, String cacheKey) {
		// A null bitmap is returned as is, with nothing stored.
		if(bitmap != null){
			if (this.needSave){
				// The disk write happens before the memory entry is added.
				BitmapUtils.saveBitmapToFile(bitmap, imageCachePath, cacheKey, this.highDefinition);
			}
			
			synchronized (lock) {
				if (cacheKey != null){
					bitmapCache.put(cacheKey, new SoftReference(bitmap));
				}
			}
		}
        
        return bitmap;
	}

    @Override
    public Context getContext() {
        // The HTTP layer gets a null Context from this loader.
        return null;
    }
    
    @Override
    public HttpHost getHttpHost() {
        return ProcessManager.getInstance().getHttpHost();
    }

    @Override
    public UsernamePasswordCredentials getUserPasswordCred() {
        return ProcessManager.getInstance().getUserPasswordCred();
    }

	/*************************************************************************/
	/********************* static  ***********************************/
	/*************************************************************************/
    /**
     * 优先使用id，否则使用URL生成md5 key
     * 
     * @param url 图片url
     * @param id 图片id
     * @return md5 key，都为null时返回null
     */
    public static String getKeyFromUrlAndId(String url, String id) {
        String md5Key = null;
        
        // The id has priority. The url is hashed only when there is no id or md5 fails, and two
        // null inputs give null.
        if (id != null) {
			md5Key = md5(id);
		}
        
        if(md5Key == null){
        	if (url!= null) {
        		md5Key = md5(url);
        	}
        }
        
        return md5Key;
    }

    /**
     * 从内存缓存中获取图片
     * 
     * @param cacheKey 缓存key
     * @return 缓存的图片，没有时为null
     */
    public Bitmap getDrawableFromCache(String cacheKey) {
		Bitmap bitmap;
		// Before the first loadDrawable there is no map, so this always returns null.
		if (this.bitmapCache == null) {
			bitmap = null;
		} else {
			synchronized (lock) {
				SoftReference ref = (SoftReference) this.bitmapCache.get(cacheKey);
				if (ref != null) {
					bitmap = (Bitmap) ref.get();
					if(DebugLog.isDebugLogging()){
						DebugLog.d(logTag, "get bitmap from cache| bitmap = " + bitmap + " " + cacheKey);
					}
				} else {
					bitmap = null;
				}
			}
		}
		return bitmap;
	}

    /**
     * 停止图片加载回调
     */
    public void stopLoadDrawable() {
        // Loading and caching go on; only LoaderHandler stops dispatching results.
        stopped = true;
    }
    
    /**
     * 删除本地所有图片
     */
    public void deleteImageCache() {
        // Deletes the instance's current cache path through FileUtils.
        FileUtils.deleteFile(imageCachePath);
    }
    
    /**
     * 异步删除本地缓存目录下的jpg、png图片
     */
    public static void asynDeleteOldImageCache() {
    	// Returns at once; the deletion runs on the pool.
    	WorkThreadManager.executeTaskInPool(new WorkTask() {

    	    @Override
    	    protected final void execute() {
    	        deleteOldImageCache();
    	    }
    	});
    }

    /**
     * 删除本地缓存目录下的jpg、png图片
     */
    public static void deleteOldImageCache() {
        // Static, so it always uses ProcessManager.IMAGE_CACHE_PATH, even when an instance has set
        // another path.
        File dir = new File(ProcessManager.IMAGE_CACHE_PATH);
        if (dir.exists()) {
			File[] files = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					// The name must be longer than four characters and end in .jpg or .png in any
					// case. For example "a.PNG" matches, while ".png" alone does not.
					if(filename.length() > 4){
						String type = filename.substring(filename.length() - 4);
						if (type != null && (type.equalsIgnoreCase(".jpg") || type.equalsIgnoreCase(".png"))) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				}
			});
            if (null != files) {
                for (File file : files) {
                    // The result of delete() is ignored, so files that cannot be removed stay
                    // without notice.
                    file.delete();
                }
            }
        }
    }
    
    /**
     * 获取本地图片缓存路径
     * @return 本地图片缓存路径
     */
    public String getImageCachePath() {
		return imageCachePath;
	}

	/**
	 * MD5摘要
	 * 
	 * @param plainText
	 * @return String
	 */
	private static String md5(String plainText) {
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() encodes with the platform default charset.
			md.update(plainText.getBytes());
			byte[] bytes = md.digest();
			int i = 0;
			StringBuilder stringBuilder = new StringBuilder();
			for (int offset = 0; offset < bytes.length; offset++) {
				// Each signed byte is moved into 0..255 and written as two lowercase hex digits:
				// -1 becomes 255, then "ff", and 10 becomes "0a". The result is 32 characters
				// long.
				i = bytes[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					stringBuilder.append(0);
				}
				stringBuilder.append(Integer.toHexString(i));
			}
			result = stringBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
		} catch (NullPointerException e) {
		}
		
		return result;
	}
	
	///////////////////////////////////
	/////// bitmap 解析 /////////
	/////////////////////////////////
	
	/**
	 * 图片解析
	 */
	private class HttpImageLoader implements SimpleGetObjectExecutor {
		
		private Bitmap bitmap;

		@Override
		public void execute(InputStream input) {
			if(input != null){
				try {
					// decodeStream returns null for data it cannot decode, and catching
					// OutOfMemoryError makes that case a null bitmap too.
					bitmap = BitmapFactory.decodeStream(input);
				} catch (OutOfMemoryError e) {
					bitmap = null;
				}
			}
		}

		@Override
		public void occurError(int errCode, String objID) {
		}
		
		public Bitmap getBitmap(){
			return this.bitmap;
		}
	}
	
	////////////////////////////////////////////
	////////// ImageCallbackInfo ////////////
	//////////////////////////////////////////
	
	/**
	 * 回调列表
	 */
	class ImageCallbackInfo {
		/**
		 * Holds one task's request and result: secondaryUrl carries the id used for the network
		 * fetch, and callbacks is the Vector that requesting threads add to.
		 */
		String cacheKey;
		int errorCode;
		Bitmap bitmap;
		String url;
		String secondaryUrl;
		Vector callbacks;
	}
}
