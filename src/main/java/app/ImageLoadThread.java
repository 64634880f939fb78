/*
 * Loads one image on a background executor for a net image loader and delivers the result. The
 * first submit records the request and starts the run; later submits only add new, distinct
 * listeners to that same request. The run fetches the image from the URL when one is given, and
 * otherwise asks the loader to load it by id, local path and cache key. It then removes itself
 * from the loader's map of active loads and, unless the loader was cancelled, sends the result
 * either through the loader's handler or straight to the callbacks.
 */
package app;

import android.graphics.Bitmap;
import android.os.Message;

import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.image.SimpleImageDownloader;
import com.iflytek.inputmethod.common.image.SimpleImageLoader;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Vector;

public class ImageLoadThread implements Runnable {
    private ImageLoadThread(NetImageLoader loader) {
        this.loader = loader;
    }

    public ImageLoadThread(NetImageLoader loader, ConstructorMarker3 constructorMarker3) {
        this(loader);
    }

    final NetImageLoader loader;

    private NetImageLoadInfo task;

    public void submit(String id, String localPath, String cacheKey, String url, OnImageLoadResultListener listener) {
        // Only the first submit starts work; task is never cleared, so each object serves a single
        // request.
        if (task == null) {
            task = new NetImageLoadInfo(loader);
            task.mId = id;
            task.localPath = localPath;
            task.cacheKey = cacheKey;
            task.url = url;
            if (null != listener) {
                task.mCallbacks = new Vector<>();
                task.mCallbacks.add(listener);
            }
            AsyncExecutor.execute(this);
        } else {
            // A later listener is kept only if the first submit had one, because mCallbacks stays
            // null otherwise.
            if (null != listener
                    && task.mCallbacks != null
                    && !task.mCallbacks.contains(listener)) {
                task.mCallbacks.add(listener);
            }
        }
    }

    @Override
    public void run() {
        Bitmap drawable = null;
        boolean downloadSuccess = false;
        // Only the first listener drives the load; with no listener, nothing is loaded, yet a
        // failed result with a null bitmap is still delivered.
        OnImageLoadResultListener listener = task.mCallbacks != null ? task.mCallbacks.get(0) : null;
        if (null != listener) {
            if (null != task.url) {
                drawable = SimpleImageDownloader.loadBitmapFromUrl(task.url);
                // Success is set only when a bitmap was downloaded.
                if (null != drawable) {
                    downloadSuccess = true;
                }
            } else {
                drawable = loader.loadDrawable(listener, task.mId, task.localPath, task.cacheKey);
                if (null != drawable) {
                    downloadSuccess = true;
                }
            }
        }

        // The entry is removed under the shared loader lock on success and on failure alike, so
        // the same cache key can start a new load afterwards.
        synchronized (SimpleImageLoader.SYN_LOCK) {
            loader.mLoadThreadMap.remove(task.cacheKey);
        }
        if (!loader.mCancel) {
            SimpleImageLoader.ImageMessage msg = new SimpleImageLoader.ImageMessage(loader);
            msg.mDrawable = drawable;
            msg.mImageCallbackInfo = task;
            msg.mSuccess = downloadSuccess;
            // When posting to the UI is requested, the result goes through the loader's handler;
            // otherwise the callbacks run on this worker thread.
            if (loader.mNeedPost2UI) {
                Message msgToUI = Message.obtain();
                msgToUI.obj = msg;
                loader.mLoaderHandler.sendMessage(msgToUI);
            } else {
                loader.notify2Callback(msg);
            }
        }
    }
}
