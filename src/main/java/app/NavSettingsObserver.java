/*
 * Content observer that makes its NavBarController re-read navigation bar state on each settings
 * change, delivered through the given Handler.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;

class NavSettingsObserver extends ContentObserver {
    final NavBarController owner;

    NavSettingsObserver(NavBarController owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.updateNavBarState();
    }
}
