package com.iflytek.inputmethod.common.image.glide;

import android.content.res.AssetManager;

import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.IOException;
import java.io.InputStream;

/**
 *  Glide 从 Asset 目录下 zip 文件中的条目获取数据
 */
public class ImageUrlZipAssetsFetcher extends AbstractZipFetcher
{
    private final AssetManager mAssetManager;

    public ImageUrlZipAssetsFetcher(AssetManager assetManager, ImageUrl imageUrl)
    {
        super(imageUrl);
        mAssetManager = assetManager;
    }

    @Override
    protected InputStream createSourceInputStream(String path) throws IOException
    {
        return mAssetManager.open(path);
    }
}
