/*
 * Consumes every key, press or release, of any key code, by posting a message to the launcher's
 * handler instead of acting directly.
 */
package app;

import android.view.KeyEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;

public class WechatGuideKeyListener implements View.OnKeyListener {
    final WXPublicAccountLauncher launcher;

    public WechatGuideKeyListener(WXPublicAccountLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // hide the guide view
        launcher.mHandler.sendEmptyMessage(2);
        return true;
    }
}
