/*
 * Passes remote account backup and recover events to the AbstractBackupPresenter's handler as
 * messages. Progress becomes message 3 for backup or 4 for recover, with module as arg1, status as
 * arg2 and the boxed value as obj. Completion becomes message 5 or 6, sent after one second. Each
 * callback does nothing when the presenter has no handler.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.AbstractBackupPresenter;

import com.iflytek.depend.common.account.IRemoteAccountListener$Stub;

public class BackupOrRecoverImpl$6 extends IRemoteAccountListener$Stub {
    final AbstractBackupPresenter impl;

    public BackupOrRecoverImpl$6(AbstractBackupPresenter impl) {
        this.impl = impl;
    }

    @Override
    public void onBackupFinish() {
        if (this.impl.handler != null) {
            // The finish is also delayed by one second, so a status-3 progress message sent just
            // before it is still delivered first.
            this.impl.handler.sendEmptyMessageDelayed(5, 1000);
        }
    }

    @Override
    public void onBackupStatus(int module, int status, int value) {
        if (this.impl.handler != null) {
            // For example, onBackupStatus(2, 3, 50) queues what=3, arg1=2, arg2=3, obj=50 one
            // second later; any other status is sent at once.
            if (status == 3) {
                this.impl.handler.sendMessageDelayed(this.impl.handler.obtainMessage(3, module, status, Integer.valueOf(value)), 1000);
            } else {
                this.impl.handler.sendMessage(this.impl.handler.obtainMessage(3, module, status, Integer.valueOf(value)));
            }
        }
    }

    @Override
    public void onRecoverFinish() {
        if (this.impl.handler != null) {
            this.impl.handler.sendEmptyMessageDelayed(6, 1000);
        }
    }

    @Override
    public void onRecoverStatus(int module, int status, int value) {
        if (this.impl.handler != null) {
            if (status == 3) {
                // This mirrors onBackupStatus with message 4, so recover progress with status 3
                // also waits one second.
                this.impl.handler.sendMessageDelayed(this.impl.handler.obtainMessage(4, module, status, Integer.valueOf(value)), 1000);
            } else {
                this.impl.handler.sendMessage(this.impl.handler.obtainMessage(4, module, status, Integer.valueOf(value)));
            }
        }
    }
}
