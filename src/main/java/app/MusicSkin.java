/*
 * Contract for a skin that plays per-key sounds and keyed extra sounds, with lookup and counting.
 */
package app;

public interface MusicSkin extends SoundEventListener {

    void playSound(int keycode, float volume, int soundType, int skinType);

    void playSoundByKey(String key);

    String findSoundKey(String oppositeKeySrc);

    int getSoundCount();
}
