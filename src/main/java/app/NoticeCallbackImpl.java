/*
 * Forwards the float controller's reset callback to the manager as a null update through
 * postAppUpInfo.
 */
package app;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;

class NoticeCallbackImpl implements AppUpdCallback {
    final AppUpManager owner;

    NoticeCallbackImpl(AppUpManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        owner.postAppUpInfo(null);
    }
}
