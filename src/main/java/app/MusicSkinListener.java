/*
 * Callbacks invoked when a music skin is set and when it is released.
 */
package app;

public interface MusicSkinListener {

    void onSkinSet(MusicSkin skin);

    void onSkinRelease(MusicSkin skin);
}
