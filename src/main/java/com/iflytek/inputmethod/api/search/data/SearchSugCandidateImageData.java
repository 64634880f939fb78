package com.iflytek.inputmethod.api.search.data;

import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

import java.util.List;

/**
 * Suggestion shown as an image card in the candidate area; the image is set once it is loaded.
 */
public class SearchSugCandidateImageData extends SearchSugCandidateData
{
    private String mBitmapUrl;
    /**
     * May be null at construction; setBitmap fills it in once the image is loaded.
     */
    private Bitmap mBitmap;

    public SearchSugCandidateImageData(String keyWord, String planId, String partenerId,
            List<SearchSugProtos.Item> sugItems, EditorInfo editorInfo, String pkgName,
            String bitmapUrl, Bitmap bitmap)
    {
        super(keyWord, planId, partenerId, sugItems, editorInfo, pkgName);
        mBitmapUrl = bitmapUrl;
        mBitmap = bitmap;
    }

    public String getBitmapUrl()
    {
        return mBitmapUrl;
    }

    /**
     * Changing the url does not clear a bitmap already set, and nothing here keeps the two
     * consistent.
     */
    public void setBitmapUrl(String bitmapUrl)
    {
        mBitmapUrl = bitmapUrl;
    }

    public Bitmap getBitmap()
    {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }
}
