/*
 * Declares the skin service used by the keyboard. Queries for layout, balloon, widget, pinyin
 * cloud, composing and search candidate styles each take a landscape flag and hand their result to
 * a listener instead of returning it. Theme, layout and skin change operations report back through
 * OnSkinOperationListener, ImeInstallResultListener or OnFinishListener. Other members return the
 * active state directly, such as getThemeInfo, getTheme, getMatchRes, getCurrentThemeResData and
 * getBackground. setInputCallback and setMusicSkinListener register the callback objects.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import android.content.res.Configuration;

import app.KeyboardController;
import app.KeyGridBuilder;
import app.ColorStyle;
import app.LayoutBlock;
import app.TextStyle;
import app.ItemStyle;
import app.MusicSkinListener;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.service.data.entity.ResData;

import java.util.List;

public interface ISkin {

    void checkSkinChangeExist(OnFinishListener<Boolean> listener);

    /**
     * Along with the layout, the listener receives a state, the input type, a skin id, a fixed
     * flag and the ResData, which lets a caller match each result to its request.
     */
    void getSkinData(int okBalloonId, int jpCustomBalloonId, int type, boolean isLandscape,
            OnLayoutLoadFinishListener<LayoutBlock> listener);

    void getBalloonData(int inputType, boolean isLandscape, OnTypeFinishListener<KeyGridBuilder> listener);

    void getWidgetData(boolean isLandscape, int widgetId, OnTypeFinishListener<ItemStyle> listener);

    void getPinyinCloudData(boolean isLandscape, OnTypeFinishListener<ColorStyle> listener);

    void getComposingData(boolean isLandscape, OnTypeFinishListener<ColorStyle> listener);

    void getSearchCandidateData(boolean isLandscape, OnTypeFinishListener<TextStyle> listener);

    boolean onConfigurationChanged(Configuration newConfig);

    void setInputCallback(OnSkinDataChangeListener callback);

    void setMusicSkinListener(MusicSkinListener listener);

    int getSkinDynamicType();

    ThemeInfo getThemeInfo();

    void setDefaultAlpha();

    /**
     * Version of the current theme's package; 0 when no theme is loaded.
     */
    float getThemeVersion();

    void clear(int inputType, int w, int h, boolean landscape);

    KeyboardController getAnimationEventListener();

    /**
     * The Boolean outcome goes to the listener, and the call also takes a delay flag and a command
     * string; cancleSkinChange takes no arguments.
     */
    void enableSkinChange(OnFinishListener<Boolean> listener, boolean delay, String cmd);

    void cancleSkinChange();

    /**
     * An overload below also takes a width, height and stride in addition to the fixed flag.
     */
    ResData getMatchRes(boolean fixed);

    ResData getMatchRes(boolean fixed, int w, int h, int stride);

    boolean isPinyinLetterLowerCase();

    ResData getCurrentThemeResData();

    /**
     * The result reaches the listener rather than being returned; noAniamtion and forceRefresh are
     * passed as flags alongside both paths.
     */
    void enableTheme(String path, String innerThemePath, boolean noAniamtion, boolean forceRefresh,
            OnSkinOperationListener listener);

    void installTheme(String path, String innerThemePath, ImeInstallResultListener listener);

    void unistallTheme(String themeName, OnSkinOperationListener listener);

    String getAssetLayoutInfoPath();

    String getAssetThemeManifestPath();

    void setCustomSoundEggList(List<SoundEggItem> list);

    void enableLayout(int layoutId, OnSkinOperationListener listener);

    void playKeySound(float volume);

    List<SoundEggItem> getCustomSoundEggList();

    /**
     * One overload takes only the theme name and listener; the next also takes a changeLayout
     * flag.
     */
    void enableInnerTheme(String theme, OnSkinOperationListener listener);

    void enableInnerTheme(String theme, boolean changeLayout, OnSkinOperationListener listener);

    AbsDrawable getBackground(boolean immersive);

    ITheme getTheme();
}
