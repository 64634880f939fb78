/*
 * Remote listener for account upload results. After a successful upload, while the owning
 * AccountOpLogManager is not released and has a handler, it posts message 5 to that handler.
 */
package com.iflytek.inputmethod.service.account;

import com.iflytek.inputmethod.service.account.AccountOpLogManager;

import com.iflytek.depend.common.account.IRemoteAccountStatListener;

public class AccountOpLogManager$1 extends IRemoteAccountStatListener.Stub {
    final AccountOpLogManager this$0;

    public AccountOpLogManager$1(AccountOpLogManager accountOpLogManager) {
        this.this$0 = accountOpLogManager;
    }

    @Override
    public void onUploadFinish(boolean success) {
        if (!this.this$0.released && success && this.this$0.handler != null) {
            this.this$0.handler.sendEmptyMessage(5);
        }
    }
}
