/*
 * Handles the reply to a compose request. A reply with a non-empty biz.taskId stores that id on
 * the composer and schedules a status poll (message 2) four seconds later. Every other outcome
 * posts message 4: a null body, unparsable JSON, a missing biz or taskId, or a network error.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 视频合成请求回调
 */
class ComposeResultListener implements SimpleRequestListener{
    final VideoComposer owner;

    ComposeResultListener(VideoComposer owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(byte[] bytes, long id) {
        if (bytes != null) {
            // The bytes are decoded with the platform default charset.
            String content = new String(bytes);
            try {
                JSONObject object = new JSONObject(content);
                JSONObject biz = object.optJSONObject("biz");
                if (biz != null) {
                    String taskId = biz.optString("taskId");
                    if (!TextUtils.isEmpty(taskId)) {
                        owner.taskId = taskId;
                        //查询合成状态
                        owner.handler.sendEmptyMessageDelayed(2, 4000);
                        return;
                    }
                }
            } catch (JSONException e) {
            }
        }

        // Every path that did not return above ends here, including a caught JSONException.
        owner.handler.sendEmptyMessage(4);
    }

    @Override
    public void onComplete(long id) {

    }

    @Override
    public void onError(FlyNetException e, long id) {
        owner.handler.sendEmptyMessage(4);
    }

}
