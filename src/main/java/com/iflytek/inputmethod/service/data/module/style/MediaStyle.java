package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

/**
 * [多媒体styledata] A media file (gif or video) of the skin, with images shown before and after
 * it plays, and whether it repeats.
 */
public class MediaStyle extends BaseStyleData {

    private NormalImageData mPreImage;

    private NormalImageData mEndImage;

    private String mMediaFileName;

    private boolean mRepeat;

    public NormalImageData getPreImage() {
        return mPreImage;
    }

    public void setPreImage(NormalImageData preImage) {
        mPreImage = preImage;
    }

    public NormalImageData getEndImage() {
        return mEndImage;
    }

    public void setEndImage(NormalImageData endImage) {
        mEndImage = endImage;
    }

    public String getMediaFileName() {
        return mMediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        mMediaFileName = mediaFileName;
    }

    public boolean isRepeat() {
        return mRepeat;
    }

    /**
     * "1" or "true" repeat the media; anything else plays it once.
     */
    public void setParsedRepeatValue(String value) {
        mRepeat = value != null && ("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }

    /**
     * The image shown before the media plays.
     */
    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        return mPreImage == null ? null
                : mPreImage.loadDrawable(context, iDrawableLoader, mStyleFrom, isSkinPack);
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        MediaStyle data = (MediaStyle) styleData;
        data.mPreImage = mPreImage;
        data.mEndImage = mEndImage;
        data.mMediaFileName = mMediaFileName;
        data.mRepeat = mRepeat;
        super.cloneAttribute(styleData);
    }

    @Override
    public MediaStyle clone() {
        MediaStyle newData = new MediaStyle();
        cloneAttribute(newData);
        return newData;
    }
}
