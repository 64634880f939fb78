/*
 * A remote account listener that ignores backup callbacks and recover progress. When recovery
 * finishes, it has the handler of the given AccountBackupHandler process message 1.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account;

import app.AccountBackupHandler;

import com.iflytek.depend.common.account.IRemoteAccountListener$Stub;

public class AccountItemHandler$3 extends IRemoteAccountListener$Stub {
    /**
     * The owner whose handler receives message 1 when recovery finishes.
     */
    final AccountBackupHandler itemHandler;

    public AccountItemHandler$3(AccountBackupHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    @Override
    public void onBackupFinish() {
    }

    @Override
    public void onBackupStatus(int module, int status, int value) {
    }

    @Override
    public void onRecoverFinish() {
        if (AccountBackupHandler.getHandler(this.itemHandler) != null) {
            // Any queued message 1 is removed first, so several finishes in a row leave at most
            // one pending message.
            AccountBackupHandler.getHandler(this.itemHandler).removeMessages(1);
            AccountBackupHandler.getHandler(this.itemHandler).sendEmptyMessage(1);
        }
    }

    @Override
    public void onRecoverStatus(int module, int status, int value) {
    }
}
