package com.iflytek.inputmethod.service.data.module.style;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;

import java.util.ArrayList;

/**
 * [帧动画styledata] Images played in turn as frames; the type says which animation it is.
 */
public class AnimStyleData extends BaseStyleData {

    private final ArrayList<ImageData> mAnimImageDatas = new ArrayList<>();

    private int mAnimType;

    public void addAnimImageData(ImageData imageData) {
        mAnimImageDatas.add(imageData);
    }

    public ArrayList<ImageData> getAnimImageDatas() {
        return mAnimImageDatas;
    }

    public int getAnimType() {
        return mAnimType;
    }

    public void setAnimType(int animType) {
        mAnimType = animType;
    }

    @Override
    public AbsDrawable loadDrawable(Context context, IDrawableLoader iDrawableLoader,
                                    boolean isSkinPack, boolean isChangedLowerCase, float defaultSize) {
        // Frames are played in list order. Images that fail to load are skipped.
        FrameSwitchDrawable drawable = new FrameSwitchDrawable();
        for (ImageData imageData : mAnimImageDatas) {
            // isSkinPack is passed as the last flag of ImageData.loadAnimationDrawable.
            AbsDrawable frame = imageData.loadAnimationDrawable(context, iDrawableLoader,
                    mStyleFrom, isSkinPack);
            if (frame != null) {
                drawable.add(frame);
            }
        }
        // With no loaded frames, null is returned rather than an empty frame drawable.
        if (drawable.size() == 0) {
            return null;
        }
        drawable.setColorChangeArray(mColorChangeArray);
        return drawable;
    }

    @Override
    protected void cloneAttribute(BaseStyleData styleData) {
        AnimStyleData data = (AnimStyleData) styleData;
        // The copy shares the same ImageData instances, so clearing bitmaps through either style
        // clears them for both. The frames are appended to whatever the target already holds.
        data.mAnimImageDatas.addAll(mAnimImageDatas);
        data.setAnimType(mAnimType);
        super.cloneAttribute(styleData);
    }

    @Override
    public AnimStyleData clone() {
        // Built fresh instead of by super.clone, so the final frame list is not shared with the
        // copy.
        AnimStyleData newData = new AnimStyleData();
        cloneAttribute(newData);
        return newData;
    }

    @Override
    public void clearDrawable() {
        super.clearDrawable();
        // The frame images' bitmaps are released as well as the cached drawables.
        for (ImageData imageData : mAnimImageDatas) {
            imageData.clearBitmap();
        }
    }
}
