package com.iflytek.common.util.system;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * AssetHelper
 */
public final class AssetHelper {

    private AssetHelper() {
    }

    /**
     * 打开 assets 中的文件
     */
    public static InputStream open(AssetManager assetManager, String path) throws IOException {
        // Null arguments raise the same IOException as a missing asset, so callers need only one
        // catch. The caller must close the returned stream.
        if (assetManager == null || path == null) {
            throw new IOException("asset not found: " + path);
        }
        return assetManager.open(path);
    }
}
