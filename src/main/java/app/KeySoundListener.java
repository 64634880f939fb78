/*
 * Plays key-sound feedback while the key-volume seek bar moves and saves the volume on release.
 * Dragging plays a short sound only after the thumb moves far enough or enough time passes, based
 * on the last progress and time kept on the preference. Release writes the volume ratio to one of
 * three run-config slots and plays it once more.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.setting.view.preference.keyboard.OplusKeySoundPrefrence;

/**
 * 按键音量
 */
public class KeySoundListener implements COUISeekBar.OnSeekBarChangeListener {

        final OplusKeySoundPrefrence preference;

        public  KeySoundListener(OplusKeySoundPrefrence preference) {
            this.preference = preference;
        }

        @Override
        public void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser) {
            final long now = System.currentTimeMillis();
            final long gap = now - OplusKeySoundPrefrence.getLastSoundTime(preference);
            // Example: the last play was at progress 10, time 0. A move to 12 at 300 ms stays
            // silent, while a move to 15 at 400 ms plays (distance 5) and becomes the new
            // reference.
            final int init = Math.abs(OplusKeySoundPrefrence.getLastSoundProgress(preference) - progress);
            // 1s或者大于5个刻度时重设提示时间
            if (init >= 5 || Math.abs(gap) >= 1000L) {
                // Both references move only when a sound plays, so slow small steps stay silent
                // until a second has passed.
                OplusKeySoundPrefrence.setLastSoundProgress(preference, progress);
                OplusKeySoundPrefrence.setLastSoundTime(preference,now);
                // 发出短促按键音
                final float volume = (float) progress / seekBar.getMax();
                if (OplusKeySoundPrefrence.getSoundPlayer(preference) != null) {
                    OplusKeySoundPrefrence.getSoundPlayer(preference).playKeySound(volume);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(COUISeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(COUISeekBar seekBar) {
            final int max = seekBar.getMax();
            final int progress = seekBar.getProgress();
            // 音量比例
            final float volume = (float) progress / max;
            // Emulation mode takes precedence. Otherwise, skin sound type 2 writes the music-skin
            // volume and any other type writes the default-skin volume; for example, 30 of 100
            // stores 0.3.
            if (Settings.isEmulationModeEnabled()) {
                RunConfig.setEmulationMusicSkinVolume(volume);
            } else {
                if (OplusKeySoundPrefrence.getSkinSoundType(preference) == 2) {
                    RunConfig.setMusicSkinVolume(volume);
                } else {
                    RunConfig.setDefaultSkinVolume(volume);
                }
            }
            if (OplusKeySoundPrefrence.getSoundPlayer(preference) != null) {
                OplusKeySoundPrefrence.getSoundPlayer(preference).playKeySound(volume);
            }
        }
    }
