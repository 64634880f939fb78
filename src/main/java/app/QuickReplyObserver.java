/*
 * Watches the secure setting quick_reply and, on each change, rereads it into the holder's
 * quickReplyOn flag; non-zero means on, and a missing setting reads as 0, so off.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

class QuickReplyObserver extends ContentObserver {
    final SmartFloatController.QuickReplyHolder owner;

    QuickReplyObserver(SmartFloatController.QuickReplyHolder holder, Handler handler) {
        super(handler);
        owner = holder;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        owner.quickReplyOn = Settings.Secure.getInt(owner.context.getContentResolver(), "quick_reply", 0) != 0;
    }
}
