/*
 * Holds one animation's settings as set by callers and resolves its image names into drawables
 * lazily through SkinBitmapCache. The names and the loaded drawables are tied together by
 * drawablesLoaded: setImageNames clears it, and getDrawables rebuilds the array on its next call.
 * Copies made by clone are shallow, so both copies share the names and drawables arrays.
 */
package com.iflytek.inputmethod.newui.entity.data;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.newui.view.skin.SkinBitmapCache;

public class AnimationData implements Cloneable {
    protected AnimationData$AnimationType animationType = AnimationData$AnimationType.NONE; // 动画类型
    protected String[] imageNames; // 显示的图片名
    protected Drawable[] drawables; // 显示的图片资源
    protected boolean repeat; // 是否循环播放
    protected long frameDuration; // 每帧的播放时间
    protected int repeatCount; // 循环次数。
    protected int frameIndex; // 当前显示的帧
    protected long duration; // 动画持续时间
    protected boolean reverse; // 是否反转显示
    protected boolean drawablesLoaded; // 资源是否已加载

    public final void setAnimationType(AnimationData$AnimationType type) {
        animationType = type;
    }

    /**
     * Same index table as AnimationData$AnimationType.fromIndex, but an unknown index leaves the
     * current type unchanged instead of switching to NONE.
     */
    public final void setAnimationTypeByIndex(int index) {
        switch (index) {
            case 0x00:
                this.animationType = AnimationData$AnimationType.NONE;
                break;
            case 0x01:
                this.animationType = AnimationData$AnimationType.ALPHA;
                break;
            case 0x02:
                this.animationType = AnimationData$AnimationType.TRANSLATE;
                break;
            case 0x03:
                this.animationType = AnimationData$AnimationType.SCALE;
                break;
            case 0x04:
                this.animationType = AnimationData$AnimationType.ROTATE;
                break;
            case 0x05:
                this.animationType = AnimationData$AnimationType.ROTATE3D;
                break;
            case 0x06:
                this.animationType = AnimationData$AnimationType.ATSET;
                break;
            case 0x07:
                this.animationType = AnimationData$AnimationType.AUTO_FRAME;
                break;
            case 0x08:
                this.animationType = AnimationData$AnimationType.PAGE;
                break;
            case 0x09:
                this.animationType = AnimationData$AnimationType.MANUAL_SWITCH;
                break;
            case 0x0a:
                this.animationType = AnimationData$AnimationType.MANUAL_ROTATE;
                break;
            case 0x0b:
                this.animationType = AnimationData$AnimationType.MANUAL_FRAME;
                break;
            default:
                break;
        }
    }

    public final AnimationData$AnimationType getAnimationType() {
        return this.animationType;
    }

    public final void setFrameIndex(int index) {
        frameIndex = index;
    }

    /**
     * Clearing the flag makes the next getDrawables call reload from these names.
     */
    public final void setImageNames(String[] names) {
        this.imageNames = names;
        drawablesLoaded = false;
    }

    /**
     * Rebuilds when not loaded or when the array is null, fetching one drawable per name in the
     * same order. After that the cached array is returned whatever useSkin is, until setImageNames
     * resets the flag. With no names, the array already held (null if none) is returned and the
     * flag is still set.
     */
    public final Drawable[] getDrawables(boolean useSkin) {
        if (!drawablesLoaded || drawables == null) {
            if (imageNames != null) {
                int len = imageNames.length;
                drawables = new Drawable[len];
                for (int i = 0; i < len; ++i) {
                    drawables[i] = SkinBitmapCache.getInstance().getDrawable(imageNames[i], useSkin);
                }
            }
        }
        drawablesLoaded = true;
        return drawables;
    }

    public final void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public final void setFrameDuration(long duration) {
        this.frameDuration = duration;
    }

    public final long getFrameDuration() {
        return this.frameDuration;
    }

    public final void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public final int getRepeatCount() {
        return this.repeatCount;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Object.clone copies every field by value. The class implements Cloneable, so the catch is
     * not reached and the result is non-null.
     */
    private AnimationData copy() {
        AnimationData des = null;
        try {
            des = (AnimationData) super.clone();
        } catch (CloneNotSupportedException e) {
            // 无法克隆时返回 null
        }
        return des;
    }

    @Override
    public Object clone() {
        return (copy());
    }

}
