/*
 * Dismisses by stopping the launcher's listener thread first and then hiding its guide view,
 * calling both directly on the caller's thread.
 */
package app;

import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;

public class WechatDismissCallbackImpl implements WechatDismissCallback {
    final WXPublicAccountLauncher launcher;

    public WechatDismissCallbackImpl(WXPublicAccountLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void dismiss() {
        launcher.quitWechatListenerThread();
        launcher.hideWechatGuideView();
    }
}
