/*
 * Plays the system standard key-press sound effect at a given volume. The constructor seeds volume
 * from the default skin volume setting and registers a VolumeConfigListener for
 * "default_skin_volume". play then overwrites volume with the value it is passed and plays nothing
 * when that value is zero or below.
 */
package app;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.Collections;

public class SoundEffectPlayer implements KeySoundPlayer {
    private AudioManager audioManager;
    private Context context;
    private OnOutConfigListener volumeListener;
    float volume;

    public SoundEffectPlayer(Context context) {
        this.volumeListener = new VolumeConfigListener(this);
        this.context = context;
        this.volume = RunConfig.getDefaultSkinVolume();
        RunConfig.registerDataListener(Collections.singletonList("default_skin_volume"), this.volumeListener);
    }

    @Override
    public void play(int keyCode, Bundle params, float createVolume) {
        this.volume = createVolume;
        if (this.volume > 0.0f) {
            try {
                // The AudioManager is fetched on the first audible play and reused after that.
                if (this.audioManager == null) {
                    this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
                }
                // Any failure from the audio service is swallowed so key presses never throw.
                this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, this.volume);
            } catch (Throwable th) {
            }
        }
    }
}
