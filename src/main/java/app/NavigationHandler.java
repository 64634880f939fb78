/*
 * Drives long-press repeat for CircleNavigationArea on the handler's looper. Message 0 carries the
 * pressedState recorded at press and calls startRepeatDelete, and message 1 carries a key code and
 * calls repeatKey, which posts message 1 again. The view is held weakly so queued messages do not
 * keep it alive.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 圆盘方向区长按重复发送方向键的Handler
 */
public class NavigationHandler extends Handler {

    /** 长按延时到达, 开始重复发送 */
    static final int TYPE_REPEAT_KEY_TIME = 0;

    /** 重复发送方向键 */
    static final int TYPE_REPEAT_KEY = 1;

    private WeakReference<CircleNavigationArea> ownerRef;

    public NavigationHandler(CircleNavigationArea circleNavigationArea) {
        this.ownerRef = new WeakReference<CircleNavigationArea>(circleNavigationArea);
    }

    /**
     * Handler接收消息的方法
     *
     * @param msg 消息对象
     */
    @Override
    public void handleMessage(Message msg) {
        // Once the view has been collected, messages are dropped without effect.
        if (ownerRef.get() == null) {
            return;
        }
        switch (msg.what) {
            case TYPE_REPEAT_KEY_TIME:
                ownerRef.get().startRepeatDelete((int) msg.obj);
                break;
            case TYPE_REPEAT_KEY:
                ownerRef.get().repeatKey((int) msg.obj);
                break;
            default:
        }
    }
}
