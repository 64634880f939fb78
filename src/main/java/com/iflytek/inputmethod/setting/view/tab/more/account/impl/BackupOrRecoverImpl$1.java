package com.iflytek.inputmethod.setting.view.tab.more.account.impl;

import app.BackupOrRecoverImpl;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonListener$Stub;

public class BackupOrRecoverImpl$1 extends IRemoteEmoticonListener$Stub {
    final BackupOrRecoverImpl impl;

    public BackupOrRecoverImpl$1(BackupOrRecoverImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onFinish(IRemoteEmoticonData emoticonData) {
        // The data is stored before checkDataLoaded, so the check sees it. Null data is stored too
        // and still counted as loaded.
        this.impl.emoticonData = emoticonData;
        BackupOrRecoverImpl.markDataLoaded(this.impl);
        this.impl.checkDataLoaded();
    }

    @Override
    public void onOperaterResult(int result) {
    }
}
