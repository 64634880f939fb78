/*
 * Runnable that passes its weak reference to RecordPermissionUtil.triggerRecordPermission, so the
 * trigger can be posted to a thread or handler while the referent stays weakly held.
 */
package app;

import com.iflytek.inputmethod.common.audio.RecordPermissionUtil;

import java.lang.ref.WeakReference;

public final class RecordPermissionTrigger implements Runnable {

    final WeakReference reference;

    public RecordPermissionTrigger(WeakReference weakReference) {
        super();
        reference = weakReference;
    }

    @Override
    public void run() {
        RecordPermissionUtil.triggerRecordPermission(reference);
    }
}
