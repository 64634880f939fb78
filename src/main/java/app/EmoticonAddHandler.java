/*
 * Turns messages from the emoticon add screen into UI actions on the given looper, and does
 * nothing once the activity is destroyed. Message 0 shows a success toast when its obj is
 * Boolean.TRUE and a failure toast for anything else, including null. Message 1 finishes the
 * activity. FinishCallback posts 0 and DismissListener posts 1; any other code is ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;

public class EmoticonAddHandler extends Handler
{
    @Override
    public void handleMessage(Message message)
    {
        if(!EmoticonAddActivity.isDestroyed(activity))
            switch(message.what)
            {
            case 0:
                if(Boolean.TRUE.equals(message.obj))
                {
                    ToastUtils.show(activity, activity.getString(StringRes3.emoticon_custom_add_success), false);
                    return;
                } else
                {
                    ToastUtils.show(activity, activity.getString(StringRes3.emoticon_custom_add_fail), false);
                    return;
                }

            case 1:
                activity.finish();
                return;
            }
    }

    final EmoticonAddActivity activity;

    public EmoticonAddHandler(EmoticonAddActivity emoticonaddactivity, Looper looper)
    {
        super(looper);
        activity = emoticonaddactivity;
    }
}
