package app;

import com.iflytek.libcontact.ContactHelper;
import com.iflytek.libcontact.entities.ContactItem;

/**
 * Runs ContactHelper's item query on a worker thread and hands the items to the listener.
 */
public class ContactItemsTask implements Runnable {
    final ContactHelper helper;
    final boolean isQuerySim;
    final ContactListener<ContactItem> listener;

    public ContactItemsTask(ContactHelper helper, boolean isQuerySim, ContactListener<ContactItem> listener) {
        this.helper = helper;
        this.isQuerySim = isQuerySim;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The query runs on this worker thread, so the listener is called here as well, with a
        // list that may be null.
        listener.onResult(helper.syncQueryContactItems(isQuerySim));
    }
}
