package com.iflytek.inputmethod.common.image;

import android.text.TextUtils;

/**
 * An image address with its source: a local file, a http url, an asset, or an entry inside a zip
 * file (on disk or in the assets). Made by the ImageLoader.forXxx factories; Glide loads it through
 * GlideImageUrlLoader, which picks the fetcher by getScheme().
 */
public class ImageUrl {

    public static final int SCHEME_FILE = 1;
    public static final int SCHEME_HTTP = 2;
    public static final int SCHEME_ASSETS = 3;
    public static final int SCHEME_ZIP_FILE = 4;
    public static final int SCHEME_ZIP_ASSETS = 5;

    private final int mScheme;
    private final String mPath;
    private final String mDir;
    private final String mNotDir;
    private final String mName;

    public ImageUrl(int scheme, String path) {
        this(scheme, path, null, null, null);
    }

    /**
     * @param path   file, url or asset path; for the zip schemes, the zip file
     * @param dir    zip schemes: the entry's folder must contain it (may be null)
     * @param notDir zip schemes: the entry's folder must not contain it (may be null)
     * @param name   zip schemes: the entry's name must contain it
     */
    public ImageUrl(int scheme, String path, String dir, String notDir, String name) {
        mScheme = scheme;
        mPath = path;
        mDir = dir;
        mNotDir = notDir;
        mName = name;
    }

    public int getScheme() {
        return mScheme;
    }

    public String getPath() {
        return mPath;
    }

    public String getDir() {
        return mDir;
    }

    public String getNotDir() {
        return mNotDir;
    }

    public String getName() {
        return mName;
    }

    /**
     * Cache key: the same image source always gives the same id.
     */
    public String getId() {
        StringBuilder sb = new StringBuilder();
        sb.append(mScheme).append(':').append(mPath);
        if (mScheme == SCHEME_ZIP_FILE || mScheme == SCHEME_ZIP_ASSETS) {
            sb.append('|').append(mDir).append('|').append(mNotDir).append('|').append(mName);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageUrl)) {
            return false;
        }
        return TextUtils.equals(getId(), ((ImageUrl) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return getId();
    }
}
