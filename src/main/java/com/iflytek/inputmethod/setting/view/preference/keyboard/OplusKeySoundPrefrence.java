/*
 * Shows a key-sound volume row whose seek bar starts at a fraction of its maximum, read from one
 * of three stored volumes, and hands the bar's changes to a KeySoundListener created with this
 * preference. The listener reaches the row's state through the static accessors: the last play
 * time, the last progress, the skin sound type and the main-process interface. setMainProcess must
 * be called before sound is wanted, because the main process is returned as the sound player and
 * stays null until then.
 */
package com.iflytek.inputmethod.setting.view.preference.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.KeySoundListener;
import androidx.preference.PreferenceViewHolder;

import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class OplusKeySoundPrefrence extends COUIPreference {
    private IMainProcess mainProcess;  // 主进程接口
    private int volume = 0;
    private long lastPlayTime = 0;
    /**
     * Read once when the preference is created, so a later change to the stored music type is not
     * seen until a new instance is built.
     */
    private int musicType = RunConfig.getCurrentMusicType();  // 音乐类型

    /**
     * 构造器
     * 
     * @param context 上下文
     * @param attrs 属性集合
     */
    public OplusKeySoundPrefrence(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(LayoutRes.setting_preference_adjust_size);
        setSelectable(false);
    }

    /**
     * 设置主进程接口
     * 
     * @param mainProcess 主进程接口
     */
    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // 设置最小和最大音量图标
        ((ImageView) holder.findViewById(IdRes.iv_volume_min)).setImageResource(DrawableRes.key_feedback_volume_min);
        ((ImageView) holder.findViewById(IdRes.iv_volume_max)).setImageResource(DrawableRes.key_feedback_volume_max);

        // 初始化音量调节条并设置进度
        COUISeekBar volumeSeekBar = (COUISeekBar) holder.findViewById(IdRes.csb_volume);
        // The stored volumes are scaled by the bar's own maximum and truncated by the int cast;
        // with a maximum of 100 and a stored 0.65 the progress becomes 65.
        int max = volumeSeekBar.getMax();
        // Emulation mode takes precedence over the music type; only when it is off does type 2
        // pick the music-skin volume, and every other type falls back to the default-skin volume.
        if (Settings.isEmulationModeEnabled()) {
            volumeSeekBar.setProgress((int) (max * RunConfig.getEmulationMusicSkinVolume()));
        } else if (musicType == 2) {
            volumeSeekBar.setProgress((int) (max * RunConfig.getMusicSkinVolume()));
        } else {
            volumeSeekBar.setProgress((int) (max * RunConfig.getDefaultSkinVolume()));
        }
        // The listener keeps this instance and works through the static accessors below, so the
        // fields they expose are shared between the row and its listener.
        volumeSeekBar.setOnSeekBarChangeListener(new KeySoundListener(this));
    }

    // Accessors used by the seek bar listener (KeySoundListener).
    public static long getLastSoundTime(OplusKeySoundPrefrence preference) {
        return preference.lastPlayTime;
    }

    public static void setLastSoundTime(OplusKeySoundPrefrence preference, long time) {
        preference.lastPlayTime = time;
    }

    /**
     * volume holds the last progress stored by a caller, not the persisted setting; like
     * lastPlayTime it starts at 0 until a setter runs.
     */
    public static int getLastSoundProgress(OplusKeySoundPrefrence preference) {
        return preference.volume;
    }

    public static void setLastSoundProgress(OplusKeySoundPrefrence preference, int progress) {
        preference.volume = progress;
    }

    public static int getSkinSoundType(OplusKeySoundPrefrence preference) {
        return preference.musicType;
    }

    /**
     * The key sound is played by the main process.
     */
    public static IMainProcess getSoundPlayer(OplusKeySoundPrefrence preference) {
        return preference.mainProcess;
    }

}
