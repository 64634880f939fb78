/*
 * Listens for broadcasts and dismisses the EmoticonAddActivity bottom sheet when the action is
 * action_inputmethod_destory.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;

/**
 * 
 * 添加表情界面广播接收器，接收到输入法销毁广播之后，关闭弹窗。
 *
 */
public class InputDestroyReceiver extends BroadcastReceiver
{

    /**
     * 添加表情界面广播接收器，接收到输入法销毁广播之后，关闭弹窗。
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Other actions are ignored; because equals is called on the constant, an intent with no
        // action is ignored too.
        if("action_inputmethod_destory".equals(s))
            EmoticonAddActivity.getBottomSheet(activity).dismiss();
    }

    final EmoticonAddActivity activity;

    public InputDestroyReceiver(EmoticonAddActivity emoticonaddactivity)
    {
        super();
        activity = emoticonaddactivity;
    }

}
