package com.iflytek.inputmethod.common.image;

import com.iflytek.inputmethod.common.image.glide.GlideImageLoader;

/**
 * Entry to image loading: holds the process-wide ImageLoaderWrapper (Glide based) and makes
 * ImageUrl values for each image source.
 */
public final class ImageLoader {

    private static final String ASSETS_URI_PREFIX = "file:///android_asset/";

    private static volatile ImageLoaderWrapper sWrapper;

    private ImageLoader() {
    }

    /**
     * Creates the wrapper; called once when the application starts.
     */
    public static void initWrapper() {
        if (sWrapper == null) {
            synchronized (ImageLoader.class) {
                if (sWrapper == null) {
                    sWrapper = new GlideImageLoader();
                }
            }
        }
    }

    public static boolean isInit() {
        return sWrapper != null;
    }

    public static ImageLoaderWrapper getWrapper() {
        initWrapper();
        return sWrapper;
    }

    public static ImageUrl forFile(String path) {
        return new ImageUrl(ImageUrl.SCHEME_FILE, path);
    }

    public static ImageUrl forHttp(String url) {
        return new ImageUrl(ImageUrl.SCHEME_HTTP, url);
    }

    public static ImageUrl forAssets(String assetPath) {
        return new ImageUrl(ImageUrl.SCHEME_ASSETS, assetPath);
    }

    /**
     * An entry inside a zip file on disk; see {@link ImageUrl#ImageUrl(int, String, String, String, String)}.
     */
    public static ImageUrl forZipFile(String zipPath, String dir, String notDir, String name) {
        return new ImageUrl(ImageUrl.SCHEME_ZIP_FILE, zipPath, dir, notDir, name);
    }

    /**
     * An asset as a uri string, for loaders that take plain urls.
     */
    public static String forAssetsUri(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        return ASSETS_URI_PREFIX + (assetPath.startsWith("/") ? assetPath.substring(1) : assetPath);
    }
}
