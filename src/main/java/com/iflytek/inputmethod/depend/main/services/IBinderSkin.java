package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;

import java.util.List;

/**
 * Main-process service the main bundle offers (RemoteSkin implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IBinderSkin {
    /**
     * Register and unregister must receive the same callback object, since removal matches by it.
     */
    void regesterSkinOperationCallback(ISkinOperationListener callback);

    void unregesterSkinOperationCallback(ISkinOperationListener callback);

    /**
     * Both flags are passed per call, so each theme enable chooses scaling and unzipping on its
     * own.
     */
    void enableTheme(String id, String resPath, boolean isNeedScale, boolean isNeedUnzip);

    void unistallTheme(String id);

    void enableLayout(int layoutId);

    void setDefaultCaidanList(List<SoundEggItem> soundEggList);

    List<SoundEggItem> getDefaultCaidanList();

    String getAssetThemeManifestPath();

    String getAssetLayoutInfoPath();

    boolean isCarouselFrequencyEditable();

    void updateDrawableContent();

    void updateCapital();

    void playKeySound(float volume);
}
