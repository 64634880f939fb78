/*
 * Commits or cancels the sound and vibration dialog. Cancel only dismisses. select_all dismisses
 * and then writes the values the owner's seek bars and switch left pending, and a broadcast
 * reports whether vibration is now on. Every item returns true, so the click counts as handled.
 */
package app;

import android.app.Dialog;
import android.view.MenuItem;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

class MenuItemCallback implements MenuItemCallback2 {
    final FunctionKeyHandler owner;
    final Dialog vibirateDialog;

    MenuItemCallback(FunctionKeyHandler owner, Dialog vibirateDialog) {
        this.owner = owner;
        this.vibirateDialog = vibirateDialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.cancel_select) {
            this.vibirateDialog.dismiss();
        } else if (itemId == ViewIds.select_all) {
            this.vibirateDialog.dismiss();
            // The volume goes to one of three slots: emulation mode first, then music type 2,
            // otherwise the default skin volume.
            if (Settings.isEmulationModeEnabled()) {
                RunConfig.setEmulationMusicSkinVolume(this.owner.volumeValue);
            } else if (RunConfig.getCurrentMusicType() == 2) {
                RunConfig.setMusicSkinVolume(this.owner.volumeValue);
            } else {
                RunConfig.setDefaultSkinVolume(this.owner.volumeValue);
            }
            SettingMainConcrete setting = this.owner.candidateSession.getSetting();
            if (setting.getVibrateDuration() != this.owner.vibrateDuration) {
                setting.setVibrateDuration(this.owner.vibrateDuration);
            }
            Settings.setMultiStageVibrationEnable(this.owner.multiStageVibrationEnabled);
            // The last vibration mode pair is saved only when neither value is -1; a -1 in either
            // leaves the stored pair unchanged.
            if (!(this.owner.previousLayout == -1 || this.owner.previousMethod == -1)) {
                RunConfig.setLastVibMode(this.owner.previousLayout);
                RunConfig.setLastVibValue(this.owner.previousMethod);
            }
            // Vibration counts as on when multi-stage is enabled or the duration is positive. For
            // example, duration 0 with multi-stage off broadcasts 0.
            if (this.owner.multiStageVibrationEnabled) {
                FunctionKeyHandler.sendVibrateBroadcast(this.owner.context, 1);
            } else if (this.owner.vibrateDuration > 0) {
                FunctionKeyHandler.sendVibrateBroadcast(this.owner.context, 1);
            } else {
                FunctionKeyHandler.sendVibrateBroadcast(this.owner.context, 0);
            }
        }
        return true;
    }
}
