/*
 * On any contacts change, makes sure the manager has a handler and schedules a debounced cache
 * update through it under the shared lock; the selfChange flag is ignored.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;

import com.iflytek.common.util.log.Logging;

class ContactObserver extends ContentObserver {
    final ContactManager manager;

    ContactObserver(ContactManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContactManager", "ContactObserver_Contact| onChange");
        }

        if (manager.handler == null) {
            manager.createHandler();
        }

        synchronized (ContactManager.lock) {
            manager.handler.scheduleUpdate();
        }
    }
}
