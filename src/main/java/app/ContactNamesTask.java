package app;

import com.iflytek.libcontact.ContactHelper;

/**
 * Runs ContactHelper's name query on a worker thread and hands the names to the listener.
 */
public class ContactNamesTask implements Runnable {
    final ContactHelper helper;
    final boolean isQuerySim;
    final ContactListener<String> listener;

    public ContactNamesTask(ContactHelper helper, boolean isQuerySim, ContactListener<String> listener) {
        this.helper = helper;
        this.isQuerySim = isQuerySim;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener is called on this worker thread, not the main thread, so it must switch
        // threads before touching views.
        listener.onResult(helper.syncQueryContactNames(isQuerySim));
    }
}
