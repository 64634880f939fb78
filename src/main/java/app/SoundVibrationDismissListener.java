package app;

/**
 * Closes the sound and vibration dialog when its music volume view asks for it.
 */
class SoundVibrationDismissListener implements DialogDismissListener2 {
    final FunctionKeyHandler owner;

    SoundVibrationDismissListener(FunctionKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Does nothing once the field was cleared, as happens on cancel.
        if (this.owner.soundVibrationDialog != null) {
            this.owner.soundVibrationDialog.dismiss();
        }
    }
}
