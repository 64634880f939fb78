/*
 * Callback data for one network image load, adding the local path, URL and cache key that
 * ImageLoadThread reads to the base callback info.
 */
package app;

import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.SimpleImageLoader;

public class NetImageLoadInfo extends SimpleImageLoader.ImageCallbackInfo {
    NetImageLoadInfo(NetImageLoader loader) {
        super(loader);
        this.loader = loader;
    }


    final NetImageLoader loader;
    String localPath;

    String url;

    String cacheKey;
}
