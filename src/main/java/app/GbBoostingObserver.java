/*
 * Watches the secure setting gb_boosting and, on each change, rereads it into the holder's
 * gbBoostingOn flag; any non-zero value counts as on and a missing setting reads as 0, so off.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class GbBoostingObserver extends ContentObserver {
    final SmartFloatController.GbBoostingHolder owner;

    GbBoostingObserver(SmartFloatController.GbBoostingHolder holder, Handler handler) {
        super(handler);
        owner = holder;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        owner.gbBoostingOn = Settings.Secure.getInt(owner.context.getContentResolver(), "gb_boosting", 0) != 0;
    }
}
