/*
 * Closes the hosting dialog, then opens the music detail screen.
 */
package app;

import android.view.View;

class MusicDetailClickListener implements View.OnClickListener {
    final MusicVolumeView musicView;

    MusicDetailClickListener(MusicVolumeView view) {
        musicView = view;
    }

    @Override
    public void onClick(View view) {
        // dismissListener must be set through setOnDialogDismissListener before any click, or this
        // line throws.
        musicView.dismissListener.onDismiss();
        musicView.openMusicDetail();
    }
}
