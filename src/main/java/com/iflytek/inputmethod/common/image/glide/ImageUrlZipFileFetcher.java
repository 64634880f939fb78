package com.iflytek.inputmethod.common.image.glide;

import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *  Glide 从 zip 文件中的条目获取数据
 */
public class ImageUrlZipFileFetcher extends AbstractZipFetcher
{
    public ImageUrlZipFileFetcher(ImageUrl imageUrl)
    {
        super(imageUrl);
    }

    @Override
    protected InputStream createSourceInputStream(String path) throws IOException
    {
        return new FileInputStream(path);
    }
}
