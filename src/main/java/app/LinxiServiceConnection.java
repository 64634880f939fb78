/*
 * Connection used only to wake a service: it unbinds as soon as the service connects or
 * disconnects. It shares the owner's isBinding flag and context. Clearing the flag lets
 * wakeUpLinxi bind again, and the guard keeps a second callback from unbinding the same bind
 * twice.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.common.util.log.Logging;

class LinxiServiceConnection implements ServiceConnection {
    final LieBaoWakeUpHelper owner;

    LinxiServiceConnection(LieBaoWakeUpHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (this.owner.isBinding) {
            this.owner.isBinding = false;
            this.owner.context.unbindService(this);
            if (Logging.isDebugLogging()) {
                Logging.d(LieBaoWakeUpHelper.TAG, "wakeLinxi.onServiceConnected.unbindService");
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (this.owner.isBinding) {
            this.owner.isBinding = false;
            this.owner.context.unbindService(this);
            if (Logging.isDebugLogging()) {
                Logging.d(LieBaoWakeUpHelper.TAG, "wakeLinxi.onServiceDisconnected.unbindService");
            }
        }
    }
}
