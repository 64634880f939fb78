package com.iflytek.inputmethod.common.image.glide;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import com.iflytek.inputmethod.common.image.ImageUrl;

/**
 *  Glide 从 Asset 目录下获取数据
 */
public class ImageUrlStreamAssetPathFetcher extends StreamAssetPathFetcher
{
    private final ImageUrl mImageUrl;

    /**
     * Construct a new AssetPathFetcher.
     *
     * @param assetManager An {@link AssetManager} to use to load assets.
     * @param url          The ImageUrl to fetch.
     */
    public ImageUrlStreamAssetPathFetcher(AssetManager assetManager, ImageUrl url)
    {
        super(assetManager, url.getPath());
        mImageUrl = url;
    }

    @Override
    public String getId()
    {
        return mImageUrl.getId();
    }
}
