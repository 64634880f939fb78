package app;

import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

/**
 * Delivers a custom candidate entry's loaded menu data (animation frames and their timing, the
 * replacement icon and the superscript) into the entry's drawable, which is then marked as
 * customized.
 */
class CustomCandMenuDataListener implements CustomMenuData.OnDataLoadListener
{
    final CustomCandList owner;
    final AbsDrawable drawable;

    CustomCandMenuDataListener(CustomCandList owner, AbsDrawable drawable)
    {
        super();
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void onCustomMenuDataReady(BitmapDrawable[] frames, int delay, int duration, int repeat,
            BitmapDrawable replacement, AbsDrawable superScript, boolean convert)
    {
        // Every field is overwritten, null frames or a null replacement included. This happens
        // before mCustomed is set, so the drawable is never marked customized while it still holds
        // old settings.
        drawable.mFrameList = frames;
        drawable.mDelay = delay;
        drawable.mDuration = duration;
        drawable.mRepeat = repeat;
        drawable.mReplacement = replacement;
        drawable.mSuperScript = superScript;
        drawable.mConvert = convert;
        // A customized drawable keeps these settings when the candidate key's animation is applied.
        drawable.mCustomed = true;
    }
}
