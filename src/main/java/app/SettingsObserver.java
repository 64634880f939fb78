/*
 * Content observer that, on each change while notifyFlag is false, asks the emoticon manager to
 * announce the current layout and report back through SettingsCallback. deliverSelfNotifications
 * returns true, so the observer's own changes also trigger it.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final ImeManager2 owner;

    SettingsObserver(ImeManager2 owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!this.owner.notifyFlag && this.owner.emoticonManager != null) {
            this.owner.emoticonManager.announceLayout(this.owner.getInputView(), this.owner.inputModeManager.getLayout(), new SettingsCallback(this));
        }
    }
}
