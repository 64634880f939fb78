/*
 * Forwards each received broadcast's action string, with the intent itself, to the manager's
 * editorInfoHandler. While that handler is null, every broadcast is dropped.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver extends BroadcastReceiver {

    final ImeManager2 manager;

    ActionReceiver(ImeManager2 imemanager2) {
        super();
        this.manager = imemanager2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (manager.editorInfoHandler != null) {
            String s = intent.getAction();
            manager.editorInfoHandler.processAction(s, intent);
        }
    }
}
