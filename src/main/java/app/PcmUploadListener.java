/*
 * Interprets the server reply to a PCM upload and records the outcome on the owning bridge. The
 * code is 0 when the reply is JSON with a non-empty "biz" string, which is kept as the upload
 * message. It is -1 for any other reply or a network error. When onComplete is called, temp-file
 * cleanup is queued on a background executor at normal priority.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import org.json.JSONException;
import org.json.JSONObject;

class PcmUploadListener implements SimpleRequestListener {

    final ShareUploadBridge owner;

    PcmUploadListener(ShareUploadBridge web) {
        owner = web;
    }

    @Override
    public void onSuccess(byte[] serverResult, long extra) {
        // The reply bytes are decoded with the platform default charset.
        String result = new String(serverResult);
        boolean success = false;
        if (!TextUtils.isEmpty(result)) {

            try {
                JSONObject obj = new JSONObject(result);
                // The message is overwritten before it is checked. A reply with an empty biz still
                // replaces the previous message while the code becomes -1, whereas a missing biz
                // throws here and leaves the old message in place.
                owner.pcmUploadMessage = obj.getString("biz");

                if (!TextUtils.isEmpty(owner.pcmUploadMessage)) {
                    success = true;
                }
            } catch (JSONException e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
        if (success) {
            owner.pcmUploadCode = 0;
            if (Logging.isDebugLogging()) {
                Logging.i("MmpBaseManager", "upload pcm success, mPcmUploadResult = " + owner.pcmUploadMessage);
            }
        } else {
            owner.pcmUploadCode = -1;
            if (Logging.isDebugLogging()) {
                Logging.i("MmpBaseManager", "upload pcm fail");
            }
        }
    }

    @Override
    public void onError(FlyNetException e, long extra) {
        owner.pcmUploadCode = -1;
        if (Logging.isDebugLogging()) {
            Logging.i("MmpBaseManager", "upload pcm fail");
        }
    }

    @Override
    public void onComplete(long extra) {
        // The cleaner receives this listener, not the owner.
        AsyncExecutor.execute(new TempFileCleaner(this), Priority.NORMAL);
    }

}
