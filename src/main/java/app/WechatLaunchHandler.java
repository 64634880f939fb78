/*
 * Waits for another app to come up before launching the guide, and stops the listener thread on
 * request. The launcher is held weakly, so messages arriving after it is gone are dropped and any
 * retry chain ends.
 */
package app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;

import java.lang.ref.WeakReference;

public final class WechatLaunchHandler extends Handler {
    private WeakReference<WXPublicAccountLauncher> launcherRef;

    public WechatLaunchHandler(WXPublicAccountLauncher launcher) {
        this.launcherRef = new WeakReference<>(launcher);
    }

    @Override
    public void handleMessage(Message msg) {
        final WXPublicAccountLauncher launcher = this.launcherRef.get();
        if (launcher != null) {
            switch (msg.what) {
                // launch the guide once the other app is up, else check again later
                case 3: {
                    final Bundle bundle = (Bundle) msg.obj;
                    if (launcher.isOtherAppLaunched()) {
                        launcher.launchWechatGuide(bundle);
                    } else {
                        // Reposts the same Bundle as a new code 3 message after 500 ms, so the
                        // check repeats every half second with no limit until the other app is up
                        // or the launcher is collected.
                        final Message retryMsg = obtainMessage();
                        retryMsg.what = 3;
                        retryMsg.obj = bundle;
                        sendMessageDelayed(retryMsg, 500);
                    }
                    break;
                }
                // stop the listener thread
                case 4: {
                    launcher.quitWechatListenerThread();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
