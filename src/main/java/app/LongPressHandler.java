/*
 * Completes a delayed long press for MyGridView on the looper of the thread that created the
 * handler. Message 0 acts only while MyGridView still has a long press pending. It marks the view
 * long-pressed, stops parents from intercepting the rest of the gesture, and passes the touch-down
 * coordinates to the preview listener when one is set.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.input.view.display.expression.emoji.MyGridView;

public class LongPressHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Other message codes, or a press that is no longer pending, do nothing.
        if(message.what == 0 && MyGridView.isLongPressPending(myGridView))
        {
            MyGridView.setLongPressed(myGridView, true);
            myGridView.requestDisallowInterceptTouchEvent(true);
            if(MyGridView.getPreviewListener(myGridView) != null)
            {
                MyGridView.getPreviewListener(myGridView).onPressed(MyGridView.getTouchDownX(myGridView), MyGridView.getTouchDownY(myGridView));
                if(Logging.isDebugLogging())
                    Logging.i("MyGridView", (new StringBuilder()).append("show preview window, y = ").append(MyGridView.getTouchDownY(myGridView)).toString());
            }
            if(Logging.isDebugLogging())
                Logging.i("MyGridView", "onTouchEvent: long press!");
        }
    }

    final MyGridView myGridView;

    public LongPressHandler(MyGridView mygridview)
    {
        super();
        myGridView = mygridview;
    }
}
