/*
 * When the dialog is dismissed, posts message 1 to the activity's main handler with a 100 ms
 * delay, and EmoticonAddHandler finishes the activity on that message.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;

public class DismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        EmoticonAddActivity.getMainHandler(activity).sendEmptyMessageDelayed(1, 100L);
    }

    final EmoticonAddActivity activity;

    public DismissListener(EmoticonAddActivity emoticonaddactivity)
    {
        super();
        activity = emoticonaddactivity;
    }
}
