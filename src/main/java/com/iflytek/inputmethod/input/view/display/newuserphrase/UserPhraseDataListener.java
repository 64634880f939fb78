/*
 * Receives the remote user-phrase query result and passes it to UserPhraseManagerActivity, which
 * posts it to its main-looper handler. A result that arrives after the activity's destroyed flag
 * is set is dropped.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseGroupData;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhraseListener$Stub;

class UserPhraseDataListener extends IRemoteUserPhraseListener$Stub {
    final UserPhraseManagerActivity activity;

    UserPhraseDataListener(UserPhraseManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish(IRemoteUserPhraseGroupData data) {
        if (!this.activity.destroyed) {
            this.activity.scheduleGroupData(data);
        }

    }
}
