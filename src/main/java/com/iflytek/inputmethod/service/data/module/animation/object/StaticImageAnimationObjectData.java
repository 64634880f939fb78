package com.iflytek.inputmethod.service.data.module.animation.object;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.AnimationObject;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

/**
 * [静态图片动画对象] An image that stays where it is drawn.
 */
public class StaticImageAnimationObjectData extends BaseAnimationObjectData {

    protected ImageData mImage;

    protected AbsDrawable mDrawable;

    public void setImage(ImageData image) {
        mImage = image;
    }

    public ImageData getImage() {
        return mImage;
    }

    public AbsDrawable getDrawable() {
        return mDrawable;
    }

    @Override
    public void loadAnimationDrawable(Context context, IDrawableLoader loader, boolean animations) {
        // The events' images load first, then this object's own image.
        super.loadAnimationDrawable(context, loader, animations);
        if (mImage != null) {
            // Replaces any drawable from an earlier load. With no image set, an earlier drawable
            // is kept.
            mDrawable = mImage.loadAnimationDrawable(context, loader,
                    loader == null ? 0 : loader.getStyleFrom(), animations);
        }
    }

    @Override
    protected AnimationObject createAnimationObject(Context context) {
        // Null until an image has been loaded, so an unloaded or failed image yields no object.
        return mDrawable == null ? null : new AnimationObject(mDrawable);
    }
}
