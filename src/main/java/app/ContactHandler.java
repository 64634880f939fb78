/*
 * Turns three message codes into ContactManager calls: rebuild the cache from device contacts,
 * drop the manager's handler, and upgrade stored contacts. Update and upgrade requests first
 * remove any pending message with the same code, so repeated requests collapse into one.
 * scheduleUpdate delays the update by ten seconds, while requestUpdate sends it at once.
 */
package app;

import android.os.Message;

import com.iflytek.sdk.thread.handler.AsyncHandler;

import java.lang.ref.WeakReference;

class ContactHandler extends AsyncHandler {

    /**
     * Ten seconds in milliseconds, the delay used by scheduleUpdate.
     */
    private static final int BH_DELAY_TIME = 10 * 1000;

    private static final int MESSAGE_UPDATE_CONTACTS = 1;
    private static final int MESSAGE_DESTROY_HANDLER = 2;
    private static final int MESSAGE_UPGRADE_CONTACTS = 3;

    /**
     * Messages act only on the manager reached through this weak reference; once it is collected,
     * every message is ignored.
     */
    private WeakReference<ContactManager> managerRef;
    final ContactManager manager;

    ContactHandler(ContactManager manager, ContactManager manager2) {
        this.manager = manager;
        managerRef = new WeakReference<>(manager2);
    }

    @Override
    public void handleMessage(Message message) {
        ContactManager contactManager = this.managerRef.get();
        if (contactManager == null) {
            return;
        }

        int what = message.what;
        switch (what) {
            case MESSAGE_UPDATE_CONTACTS:
                contactManager.updateContacts();
                break;
            case MESSAGE_DESTROY_HANDLER:
                contactManager.destroyHandler();
                break;
            case MESSAGE_UPGRADE_CONTACTS:
                contactManager.upgradeContacts();
                break;
            default:
                break;
        }
    }

    public void onIdle() {
    }

    /**
     * Each call pushes the pending update back by the full ten seconds, so a burst of changes
     * gives one update ten seconds after the last.
     */
    public void scheduleUpdate() {
        removeMessages(MESSAGE_UPDATE_CONTACTS);
        sendEmptyMessageDelayed(MESSAGE_UPDATE_CONTACTS, BH_DELAY_TIME);
    }

    public void requestUpdate() {
        removeMessages(MESSAGE_UPDATE_CONTACTS);
        sendEmptyMessage(MESSAGE_UPDATE_CONTACTS);
    }

    /**
     * Replaces any queued upgrade with one to run as soon as the handler gets to it.
     */
    public void requestUpgrade() {
        removeMessages(MESSAGE_UPGRADE_CONTACTS);
        sendEmptyMessage(MESSAGE_UPGRADE_CONTACTS);
    }
}
