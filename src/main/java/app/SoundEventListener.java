/*
 * Single callback receiving a trigger type, extra parameters and a volume.
 */
package app;

import android.os.Bundle;

public interface SoundEventListener {

    void onSoundEvent(int triggerType, Bundle params, float volume);
}
