/*
 * Completion listener for the search that ContactManager starts after rebuilding the cache;
 * whatever the outcome, it marks the contact db as initialized so manager queries read the cache
 * again.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.libcontact.entities.ContactEngineItem;

import java.util.List;

class ContactQueryCallback implements OnFinishListener {
    final ContactManager manager;

    ContactQueryCallback(ContactManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(boolean success, Object entries, Object extra) {
        // The entries are passed on as a raw List; neither the success flag nor the results affect
        // what happens.
        onQueryFinished(success, (List) entries, extra);
    }

    public void onQueryFinished(boolean success, List<ContactEngineItem> contactEngineItems, Object data) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContactManager", "mock query after update");
        }
        AssistSettings.setContactDbInited(true);
    }
}
