/*
 * Broadcast receiver that forwards each received action, with its intent, to the manager's editor
 * info handler. Broadcasts that arrive while that handler is null are dropped.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IntentReceiver extends BroadcastReceiver {
    final ImeManager2 manager;

    IntentReceiver(ImeManager2 manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.manager.editorInfoHandler != null) {
            String action = intent.getAction();
            this.manager.editorInfoHandler.processAction(action, intent);
        }
    }
}
