/*
 * ModelLoader that lets Glide load ImageUrl models. For each request, it picks a DataFetcher by
 * the url's scheme, covering assets, HTTP, local files, zip files and zipped assets, each yielding
 * an InputStream. Factory builds the loader with the Context passed to build, and the loader keeps
 * that Context for asset and file access.
 */
package com.iflytek.inputmethod.common.image.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.InputStream;

/**
 * Glide图片地址加载
 */
public class GlideImageUrlLoader implements ModelLoader<ImageUrl, InputStream>
{
    private final Context mContext;

    public GlideImageUrlLoader(Context context)
    {
        mContext = context;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(ImageUrl model, int width, int height)
    {
        // Scheme values outside 1 to 5 match no case and leave the fetcher null.
        DataFetcher<InputStream> dataFetcher = null;
        switch (model.getScheme()) {
            case 3:
                // Schemes 3 and 5 read through the app's AssetManager; 4 and 5 use the zip
                // fetchers, which extract a single entry.
                dataFetcher = new ImageUrlStreamAssetPathFetcher(mContext.getAssets(), model);
                break;
            case 2:
                dataFetcher = new ImageUrlHttpUrlFetcher(model);
                break;
            case 1:
                dataFetcher = new ImageUrlStreamLocalUriFetcher(mContext, model);
                break;
            case 4:
                dataFetcher = new ImageUrlZipFileFetcher(model);
                break;
            case 5:
                dataFetcher = new ImageUrlZipAssetsFetcher(mContext.getAssets(), model);
                break;
        }
        return dataFetcher;
    }

    /**
     * 创建 {@link GlideImageUrlLoader} 的工厂
     */
    public static class Factory implements ModelLoaderFactory<ImageUrl, InputStream>
    {
        @Override
        public ModelLoader<ImageUrl, InputStream> build(Context context, GenericLoaderFactory factories)
        {
            // Each build returns a fresh loader, and teardown has nothing to release because the
            // factory holds no state.
            return new GlideImageUrlLoader(context);
        }

        @Override
        public void teardown()
        {
            // Do nothing.
        }
    }
}
