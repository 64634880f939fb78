/*
 * Reads one status-poll reply and decides the next step of the polling loop. Code 0 with a
 * non-empty biz.fileUrl posts message 3 carrying the URL. Code 8001 schedules another poll
 * (message 2) after two seconds. Anything else, including a network error, posts message 4.
 */
package app;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;

import org.json.JSONObject;

class ComposeStatusListener implements SimpleRequestListener{
    final VideoComposer owner;
    ComposeStatusListener(VideoComposer owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(byte[] bytes, long id) {
        if (bytes != null) {
            String content = new String(bytes);
            try {
                JSONObject object = new JSONObject(content);
                // optInt yields 0 when code is absent, so a reply without a code but with
                // biz.fileUrl still counts as finished.
                int code = object.optInt("code");
                if (code == 0) {
                    JSONObject biz = object.optJSONObject("biz");
                    if (biz != null) {
                        String fileUrl = biz.optString("fileUrl");
                        if (!TextUtils.isEmpty(fileUrl)) {
                            // The URL is sent twice: as message.obj and in the data bundle under
                            // video_url, next to the current taskId.
                            Message message = owner.handler.obtainMessage();
                            message.what = 3;
                            message.obj = fileUrl;

                            Bundle bundle = new Bundle();
                            bundle.putString("video_url", fileUrl);
                            bundle.putString("taskId", owner.taskId);

                            message.setData(bundle);

                            owner.handler.sendMessage(message);
                            return;
                        }
                    }
                } else if (code == 8001) {
                    // 仍在合成中，稍后再次查询
                    owner.handler.sendEmptyMessageDelayed(2, 2000);
                    return;
                }
            } catch (Exception e) {
            }
        }

        // Covers code 0 without a fileUrl, any other code, a null body and any parse exception.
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
