/*
 * Declares one loaded theme. Drawables are read and stored by drawable key, input type and a
 * uvDrawable flag. Styles, offsets, animations and key info are looked up by element id or key
 * code together with the input type and a dynamic type. The theme also reports whether it lives in
 * assets or is a music skin, and gives its text ratio and folder paths. It holds carousel data
 * through a getter and setter.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import android.util.Pair;

import app.CarouselData;
import app.KeyInfoData;
import app.MusicSkin;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public interface ITheme {

    boolean isInAssets();

    boolean isMusicSkin();

    /**
     * Takes the same three key arguments as put below.
     */
    AbsDrawable get(int drawableKey, int inputType, boolean uvDrawable);

    void put(AbsDrawable absDrawable, int drawableKey, int inputType, boolean uvDrawable);

    /**
     * Returns a style paired with an Integer, and takes a key state and an immersive flag beyond
     * the element id and input type.
     */
    Pair<BaseStyleData, Integer> getThemeStyle(int elementId, int inputType, int skinDynamicType, int keyState,
            boolean immersive);

    int[] getThemeOffset(int drawableKey, int inputType, int skinDynamicType, boolean uvDrawable);

    MusicSkin getMusicSoundSkin();

    AnimationStyleData getAnimationStyle(int keyCode, int inputType, int dynamicType);

    AnimationStyleData getGroupAnimationStyle(int inputType, int dynamicType);

    String getDir(IResConfig.ResDataType themeFolder, boolean isFixed);

    KeyInfoData getKeyInfoData(int keyCode, int dynamicType);

    BaseStyleData getCustomCandStyle(int dynamicType);

    boolean isLetterLowerCase();

    float getThemeTextRatio();

    CarouselData getCarouselData();

    void setCarouselData(CarouselData carouselData);
}
