/*
 * Receives the outcome of a login request for an activity held through a soft reference, and
 * ignores every callback once that activity is gone or marked destroyed. A completed login is
 * parsed from JSON, and its token, expiry and open id are stored on the activity before
 * handleLoginCallback runs. An error or a cancel just finishes the activity.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.tencent.qq.QQLoginBaseActivity;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class QQLoginUiListener implements ShareCallback {
    private SoftReference<QQLoginBaseActivity> activityRef;

    public QQLoginUiListener(QQLoginBaseActivity activity) {
        this.activityRef = new SoftReference<>(activity);
    }

    @Override
    public void onComplete(Object response) {
        QQLoginBaseActivity activity = activityRef.get();
        if (activity != null && !activity.mDestroyed) {
            if (Logging.isDebugLogging()) {
                Logging.i("QQLoginBaseActivity", response.toString());
            }
            try {
                // The response's string form must be a JSON object with openid, access_token and
                // expires_in; a missing key throws JSONException, which the catch below drops, so
                // no token is stored and the activity stays open.
                JSONObject jsonObj = new JSONObject(response.toString());
                String openID = jsonObj.getString("openid");
                String accessToken = jsonObj.getString("access_token");
                String expires = jsonObj.getString("expires_in");
                if (Logging.isDebugLogging()) {
                    Logging.d("QQLoginBaseActivity",
                            "onComplete() openId = " + openID);
                }

                if (accessToken != null && openID != null) {
                    // Token and expiry are set on mTencent before handleLoginCallback so the
                    // callback runs with them in place.
                    activity.mTencent.setAccessToken(accessToken, expires);
                    activity.mTencent.setOpenId(openID);
                    activity.handleLoginCallback(accessToken, openID);
                }
            } catch (Throwable e) {
                if (Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onError(ShareError error) {
        QQLoginBaseActivity activity = activityRef.get();
        if (activity != null && !activity.mDestroyed) {
            if (Logging.isDebugLogging()) {
                Logging.e("QQLoginBaseActivity", error.errorDetail);
            }
            activity.finish();
        }
    }


    @Override
    public void onCancel() {
        QQLoginBaseActivity activity = activityRef.get();
        if (activity != null && !activity.mDestroyed) {
            if (Logging.isDebugLogging()) {
                Logging.e("QQLoginBaseActivity", "cancel");
            }
            activity.finish();
        }
    }
}
