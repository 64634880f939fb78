package com.iflytek.inputmethod.plugin.interfaces.music;

import android.content.Context;

import com.iflytek.coreplugin.IPlugin;

/**
 * The music keyboard plugin as the host drives it: one note per key press, at the set volume.
 */
public interface IMusicKeyboardManager extends IPlugin {

    /**
     * keyCode is the pressed key. Its note plays at the volume last set.
     */
    void playKeyDown(int keyCode);

    void setVolume(float volume, Context context);
}
