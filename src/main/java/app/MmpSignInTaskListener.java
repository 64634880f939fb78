/*
 * Turns a sign-in task reply into a user status update. The current user id, the reply's credits,
 * request status 0 and today's date are passed to the activity's integral manager with code 2. A
 * task error is shown as a toast only for task "100004" and only when its message is non-empty.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.integral.IntegralManager.OnIntegralTaskConnect;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.viafly.mmp.MmpBaseActivity;

public class MmpSignInTaskListener implements OnIntegralTaskConnect {

    final MmpBaseActivity activity;

    public MmpSignInTaskListener(MmpBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskConnect(int type, Object data) {
        // Assumes data is a SignInProtos.SigninInfoResp; any other type throws a
        // ClassCastException.
        handleSignInResult(type, (SignInProtos.SigninInfoResp)data);
    }

    /**
     * resp must be non-null, or reading credits throws. The date is the device clock at call time,
     * formatted as an eight-digit year-month-day string.
     */
    public void handleSignInResult(int type, SignInProtos.SigninInfoResp resp) {
        IntegralUserStatusMode mode = new IntegralUserStatusMode();
        mode.setmUid(AssistSettings.getUserId());
        mode.setmIntegral(resp.credits);
        mode.setmRequestIntegralStatus(0);
        mode.setmRequestIntegralDate(TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System
                .currentTimeMillis()));
        MmpBaseActivity.getIntegralManager(activity).updateUserStatus(mode, 2);
    }

    @Override
    public void onTaskError(int code, String task, Object result) {
        if (result != null) {
            // A non-null result must be a String, or this cast throws ClassCastException.
            String resultStr = (String)result;
            if (!TextUtils.isEmpty(resultStr) && TextUtils.equals(task, "100004")) {
                ToastUtils.show(activity, resultStr, false).show();
            }
        }
    }
}
