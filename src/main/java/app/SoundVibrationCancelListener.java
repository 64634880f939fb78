package app;

import android.content.DialogInterface;

/**
 * Forgets the sound and vibration dialog once it is cancelled.
 */
class SoundVibrationCancelListener implements DialogInterface.OnCancelListener {
    final FunctionKeyHandler owner;

    SoundVibrationCancelListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Clearing the field means the owner no longer holds a cancelled dialog.
        this.owner.soundVibrationDialog = null;
    }
}
