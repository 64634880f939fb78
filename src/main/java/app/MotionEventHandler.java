/*
 * Delivers queued touch events to the activity's guide panel. Message what 1 carries a MotionEvent
 * in obj, which is passed to the panel when one exists; other what values are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.iflytek.inputmethod.input.view.display.guide.HcrDemoViewActivity;

public class MotionEventHandler extends Handler {

    final HcrDemoViewActivity activity;

    private  MotionEventHandler (HcrDemoViewActivity mainViewHcrActivity) {
        super();
        this.activity = mainViewHcrActivity;
    }

    public MotionEventHandler(HcrDemoViewActivity mainViewHcrActivity, LayoutWaitTask unused) {
        this(mainViewHcrActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            MotionEvent event = (MotionEvent) msg.obj;

            if (HcrDemoViewActivity.getPanelView(activity) != null)
            {
                HcrDemoViewActivity.getPanelView(activity).handleTouch(event);
            }
            // The event is recycled whether or not a panel took it, so a sender must not reuse it
            // after posting.
            event.recycle();
        }
    }
}
