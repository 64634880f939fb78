/*
 * Passes the result of an emoticon add to the activity's main handler as message 0, where
 * EmoticonAddHandler shows a success or failure toast.
 */
package app;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * 
 * 添加表情界面，添加结果通知
 *
 */
public class FinishCallback
    implements OnSimpleFinishListener
{

    /**
     * 
     * 添加表情界面，添加结果通知
     */
    @Override
    public void onFinish(Object data)
    {
        // data must be a Boolean or null; any other type throws ClassCastException, and null ends
        // as the failure toast.
        sendResult((Boolean)data);
    }

    /**
     * 
     * 添加表情界面，发送添加结果事件
     */
    public void sendResult(Boolean result)
    {
        EmoticonAddActivity.getMainHandler(activity).obtainMessage(0, result).sendToTarget();
    }

    final EmoticonAddActivity activity;

    public FinishCallback(EmoticonAddActivity emoticonaddactivity)
    {
        super();
        activity = emoticonaddactivity;
    }
}
