/*
 * Shows or hides the launcher's guide view on this handler's thread: code 1 shows it with the
 * Bundle carried in the message, and code 2 hides it. The launcher is held weakly, so once it is
 * gone, messages are dropped.
 */
package app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;

import java.lang.ref.WeakReference;

public class WechatGuideHandler extends Handler {
    private WeakReference<WXPublicAccountLauncher> launcherRef;

    public WechatGuideHandler(WXPublicAccountLauncher launcher) {
        this.launcherRef = new WeakReference<>(launcher);
    }

    @Override
    public void handleMessage(Message msg) {
        final WXPublicAccountLauncher launcher = this.launcherRef.get();
        if (launcher != null) {
            switch (msg.what) {
                // show the guide view
                case 1: {
                    // obj must be a Bundle or null; any other type fails the cast.
                    launcher.showWechatGuideView(((Bundle) msg.obj));
                    break;
                }
                // hide the guide view
                case 2: {
                    launcher.hideWechatGuideView();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
