/*
 * Runs on the main looper and turns message 2 into a process check on its manager. It holds the
 * manager only weakly, so a pending delayed message does not keep the manager alive; once the
 * manager is collected, the message does nothing.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class EnableHandler extends Handler {

    private WeakReference<BundleUpdateEnableManager> owner;

    public EnableHandler(BundleUpdateEnableManager manager) {
        super(Looper.getMainLooper());
        owner = new WeakReference<BundleUpdateEnableManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        BundleUpdateEnableManager manager = owner.get();
        if (null == manager) {
            return;
        }

        switch (msg.what) {
            // 检查是否允许进程被干掉
            case 2:
            manager.checkProcess();
            break;
        }
    }
}
