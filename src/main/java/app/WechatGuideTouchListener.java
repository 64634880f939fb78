/*
 * Closes the guide on a finger-down inside the guide layout by posting a message to the launcher's
 * handler; touches on other views, or other actions, are passed on by returning false.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;

public class WechatGuideTouchListener implements View.OnTouchListener {
    final WXPublicAccountLauncher launcher;

    public WechatGuideTouchListener(WXPublicAccountLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == launcher.mGuideLayout && event.getAction() == MotionEvent.ACTION_DOWN) {
            // hide the guide view
            launcher.mHandler.sendEmptyMessage(2);
            return true;
        }
        return false;
    }
}
