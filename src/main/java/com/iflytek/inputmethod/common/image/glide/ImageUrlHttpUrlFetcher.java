package com.iflytek.inputmethod.common.image.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.iflytek.inputmethod.common.image.ImageUrl;

/**
 * Glide 从网络获取 数据
 */
public class ImageUrlHttpUrlFetcher extends HttpUrlFetcher
{
    private final ImageUrl mImageUrl;

    /**
     * @param url The ImageUrl whose path is loaded through a {@link GlideUrl}.
     */
    public ImageUrlHttpUrlFetcher(ImageUrl url)
    {
        // The path must be a URL that GlideUrl can accept.
        super(new GlideUrl(url.getPath()));
        mImageUrl = url;
    }

    @Override
    public String getId()
    {
        return mImageUrl.getId();
    }
}
