/*
 * Downloads an image from a URL into a local file, then tells an optional listener how it went.
 * Success is judged only by whether a file exists at the path after the download, not by anything
 * the download call returns.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.common.image.SimpleImageDownloader;
import com.iflytek.inputmethod.common.image.SimpleImageLoader;

public final class BitmapDownloadTask implements Runnable {
    final String url;
    final String path;
    final OnImageDownloadResultListener listener;

    public BitmapDownloadTask(String url, String path, OnImageDownloadResultListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        SimpleImageLoader.mkdirSdcardImageLoaderCachePath();
        SimpleImageDownloader.loadBitmapFromUrl(url, path);
        if (null != listener) {
            if (FileUtils.isExist(path)) {
                listener.onFinish(url, path);
            } else {
                listener.onError(url, -1);
            }
        }
    }
}
