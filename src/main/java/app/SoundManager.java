/*
 * Routes key-press sounds by musicType: 1 sends the key code to the music keyboard plugin, 2 plays
 * through the current MusicSkin, and any other value uses a SoundEffectPlayer created on first
 * use. musicType is read from RunConfig at construction and kept current by
 * SoundManagerConfigListener for "current_music_type"; onTypeSwitched also sets it. The plugin
 * arrives through the PluginConnection callbacks once registerConnection has registered this
 * object, and the skin arrives through onSkinSet and onSkinRelease. release drops the effect
 * player and removes the plugin connection and the config listener.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.plugin.interfaces.music.IMusicKeyboardManager;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

import java.util.Collections;

public class SoundManager implements MusicSkinListener, PluginConnection, MusicPlaybackCallback {
    private SettingMainConcrete callback;
    private OnOutConfigListener configListener = new SoundManagerConfigListener(this);
    private KeySoundPlayer effectPlayer;
    private Context context;
    private IMusicKeyboardManager musicKeyboard;
    private MusicSkin musicSkin;
    private IPluginWrapper pluginWrapper;
    /**
     * Last volume forwarded to the music keyboard. It starts at 0, so setVolume(0) before any
     * other call forwards nothing.
     */
    private float volume;
    /**
     * Written directly by SoundManagerConfigListener when the setting changes.
     */
    int musicType;

    public SoundManager(Context context, IPluginWrapper pluginWrapper) {
        this.context = context;
        this.pluginWrapper = pluginWrapper;
        this.musicType = RunConfig.getCurrentMusicType();
        RunConfig.registerDataListener(Collections.singletonList("current_music_type"), this.configListener);
    }

    public void setCallback(SettingMainConcrete callback) {
        this.callback = callback;
    }

    public void refreshVolume() {
        setVolume(RunConfig.getMusicKeyboardVolume());
    }

    public void playKey(int primaryCode, int x, int y, int keyState) {
        // When y is 1 the press is dropped, unless type 2 is active.
        if (1 == y && 2 != this.musicType) {
            return;
        }
        float volume;
        switch (this.musicType) {
            case 1:
                // For type 1, playKeyWithVolume does not use this volume and sends only the key
                // code; the plugin's volume is set through setVolume instead.
                volume = RunConfig.getMusicKeyboardVolume();
                break;
            case 2:
                if (Settings.isEmulationModeEnabled()) {
                    volume = RunConfig.getEmulationMusicSkinVolume();
                    break;
                } else {
                    volume = RunConfig.getMusicSkinVolume();
                    break;
                }
            default:
                volume = RunConfig.getDefaultSkinVolume();
                break;
        }
        playKeyWithVolume(primaryCode, x, volume, y, keyState);
    }

    /**
     * Unlike playKey, this applies no y filter and takes the volume as given. The volume is used
     * only for type 2 and the default type.
     */
    public void playKeyWithVolume(int primaryCode, int x, float createVolume, int y, int keyState) {
        if (Logging.isDebugLogging()) {
            Logging.d("SoundManager", "play key down, type is " + this.musicType);
        }
        switch (this.musicType) {
            case 1:
                if (this.musicKeyboard != null) {
                    this.musicKeyboard.playKeyDown(primaryCode);
                    return;
                }
                return;
            case 2:
                if (this.musicSkin != null) {
                    this.musicSkin.playSound(x, createVolume, y, keyState);
                    return;
                }
                return;
            default:
                // Created on the first default-type press and set to null by release, so a press
                // after release creates a new one.
                if (this.effectPlayer == null) {
                    this.effectPlayer = new SoundEffectPlayer(this.context);
                }
                this.effectPlayer.play(primaryCode, null, createVolume);
                return;
        }
    }

    /**
     * Plays the sound registered under skinId on the current skin, and does nothing when either of
     * them is null.
     */
    public void setMusicSkin(String skinId) {
        if (skinId != null && this.musicSkin != null) {
            this.musicSkin.playSoundByKey(skinId);
        }
    }

    public void release() {
        this.effectPlayer = null;
        if (this.pluginWrapper != null) {
            this.pluginWrapper.removePluginConnection(this);
        }
        RunConfig.unregisterDataListener(this.configListener);
    }

    public void registerConnection() {
        if (this.pluginWrapper != null) {
            this.pluginWrapper.registerPluginConnection("com.iflytek.inputmethod.musickeyboard", this);
        }
    }

    @Override
    public void onSkinSet(MusicSkin musicSkin) {
        this.musicSkin = musicSkin;
    }

    @Override
    public void onSkinRelease(MusicSkin musicSkin2) {
        this.musicSkin = null;
    }

    public void setVolume(float volume) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. A
        // value that has not changed is not sent to the plugin again.
        if (Float.compare(volume, this.volume) != 0) {
            this.volume = volume;
            if (this.musicKeyboard != null) {
                this.musicKeyboard.setVolume(volume, this.context);
            }
        }
    }

    public String getSkinName(String skinPath) {
        return this.musicSkin != null ? this.musicSkin.findSoundKey(skinPath) : null;
    }

    public int getSkinCount() {
        return this.musicSkin != null ? this.musicSkin.getSoundCount() : 0;
    }

    @Override
    public void onEnabled(String key, IPlugin plugin) {
        if (plugin instanceof IMusicKeyboardManager) {
            this.musicKeyboard = (IMusicKeyboardManager) plugin;
        }
        if (!RunConfig.getMusicKeyboardEnabled()) {
            RunConfig.setCurrentMusicType(1);
            if (!RunConfig.getMusicSkinEnabled()) {
                RunConfig.setNoMusicSkinEffect(1);
            }
        }
        RunConfig.setMusicKeyboardEnabled(true);
        refreshVolume();
    }

    @Override
    public void onDisabled(String key) {
        RunConfig.setMusicKeyboardEnabled(false);
        int skinType = RunConfig.getCurrentSkinType();
        if (skinType == 1) {
            RunConfig.setCurrentMusicType(2);
            if (!RunConfig.getMusicSkinEnabled()) {
                RunConfig.setNoMusicSkinEffect(1);
                return;
            }
            return;
        }
        RunConfig.setCurrentMusicType(0);
        if (!RunConfig.getMusicSkinEnabled()) {
            RunConfig.setNoMusicSkinEffect(0);
        }
    }

    /**
     * Neither the music keyboard plugin nor a music skin reports a title, so there is no name.
     */
    @Override
    public String getMusicName() {
        return null;
    }

    @Override
    public void onVolumeChanged(float volume) {
        setVolume(volume);
    }

    @Override
    public void onVolumeAdjusted(int type, int value) {
        // type and value are ignored, and the music keyboard volume is read again from RunConfig.
        refreshVolume();
    }

    /**
     * The dialog's sound types are this manager's music types: 0 default, 1 music keyboard, 2 skin.
     */
    @Override
    public void onTypeSwitched(int type, int from, int value) {
        this.musicType = type;
        refreshVolume();
    }

    /**
     * Plays a preview with key code 0 at the given volume, skipping playKey's y filter and its
     * type-based volume lookup.
     */
    public void playTestKey(float volume) {
        playKeyWithVolume(0, -1, volume, 0, 0);
    }
}
