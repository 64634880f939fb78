package com.iflytek.inputmethod.common.image.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.File;

/**
 *   Glide 从文件获取数据
 */
public class ImageUrlStreamLocalUriFetcher extends StreamLocalUriFetcher
{

    private final ImageUrl mImageUrl;

    /**
     * Constructor for DataFetcher instance.
     *
     * @param context Context instance.
     * @param url     Uri of image.
     */
    public ImageUrlStreamLocalUriFetcher(Context context, ImageUrl url)
    {
        // The path is treated as a file system path and wrapped into a file Uri.
        super(context, Uri.fromFile(new File(url.getPath())));
        mImageUrl = url;
    }

    @Override
    public String getId()
    {
        return mImageUrl.getId();
    }
}
