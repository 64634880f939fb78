/*
 * An emoticon listener that stores the loaded emoticon data on the AbstractBackupPresenter, counts
 * one more finished load and asks the presenter to check whether it is ready. onOperaterResult
 * does nothing.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.AbstractBackupPresenter;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener$Stub;

public class BackupOrRecoverImpl$1 extends IRemoteEmoticonListener$Stub {
    final AbstractBackupPresenter impl;

    public BackupOrRecoverImpl$1(AbstractBackupPresenter impl) {
        this.impl = impl;
    }

    @Override
    public void onFinish(IRemoteEmoticonData emoticonData) {
        // The data is stored even when it is null, and before notifyIfReady runs, so the presenter
        // sees it when it checks.
        this.impl.emoticonData = emoticonData;
        AbstractBackupPresenter.incrementLoadCount(this.impl);
        this.impl.notifyIfReady();
    }

    @Override
    public void onOperaterResult(int result) {
    }
}
