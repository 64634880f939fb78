/*
 * Callback that MusicVolumeView stores and MusicDetailClickListener fires before opening the music
 * detail screen.
 */
package app;

public interface DialogDismissListener2 {
    void onDismiss();
}
