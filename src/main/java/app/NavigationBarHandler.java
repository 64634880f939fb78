/*
 * WeakHoldHandler subclass bound to a NavigationBarColorHelper; it casts the host for both
 * callbacks. The hooks here ignore messages and never report the host as destroyed, and the helper
 * only posts runnables through it.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.WeakHoldHandler;

final class NavigationBarHandler extends WeakHoldHandler {
    @Override
    public boolean isObjectMarkAsDestroyed(Object host) {
        return isHostDestroyed((NavigationBarColorHelper) host);
    }

    @Override
    public void onMessage(Object host, Message msg) {
        handleHostMessage((NavigationBarColorHelper) host, msg);
    }

    NavigationBarHandler(NavigationBarColorHelper helper) {
        super(helper);
    }

    /**
     * Empty hook, so any message sent to this handler has no effect.
     */
    protected void handleHostMessage(NavigationBarColorHelper source, Message msg) {
    }

    protected boolean isHostDestroyed(NavigationBarColorHelper source) {
        return false;
    }
}
