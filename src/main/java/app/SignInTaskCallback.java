/*
 * Handles the sign-in task result for IntegralSigner's view. On success it records a signed status
 * for today with the returned credits in IntegralManager, a static cache and RunConfig. It then
 * updates the view and reports the streak, task credits, status and slogan to the owner. On error
 * it shows the view again; only code 100004 shows the server message and records a signed status
 * for today.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.SigninInfoResp;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.IntegralManager.OnIntegralTaskConnect;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;

class SignInTaskCallback implements OnIntegralTaskConnect {
    final IntegralSignView view;
    final IntegralManager integralManager;
    final IntegralSigner owner;

    SignInTaskCallback(IntegralSigner owner, IntegralSignView view, IntegralManager integralManager) {
        this.owner = owner;
        this.view = view;
        this.integralManager = integralManager;
    }

    @Override
    public void onTaskConnect(int startId, Object data) {
        // The data is cast without a check, so any other type throws ClassCastException.
        applySignInResult(startId, (SigninInfoResp) data);
    }

    public void applySignInResult(int startId, SigninInfoResp result) {
        // With no view, a success result is ignored entirely, including the status update.
        if (view != null) {
            view.reset();
            view.setVisibility(View.VISIBLE);

            IntegralUserStatusMode status = new IntegralUserStatusMode();
            status.setmUid(AssistSettings.getUserId());
            status.setmIntegral(result.credits);
            status.setmSignStatus(1);
            // Sign dates are stored as eight-digit yyyyMMdd strings of the device's current time.
            String todayString = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
            status.setmSignDate(todayString);

            integralManager.updateUserStatus(status, 1);
            view.setCredits(result.credits);

            String nextCredits = result.nextcredits;
            // The next date is exactly 86400000 ms (24 hours) ahead and is stored together with
            // the credits promised for the next sign-in.
            String nextDate = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis() + 86400000L);
            RunConfig.setString("next_integral", nextCredits);
            RunConfig.setString("next_date", nextDate);
            view.setButtonText(owner.context.getResources().getString(R.string.integral_take), true);

            // The static cache mirrors the status just sent to IntegralManager, under four keys.
            IntegralSignInGroup.userStatusCache.put("user_id", status.getmUid());
            IntegralSignInGroup.userStatusCache.put("integral", status.getmIntegral());
            IntegralSignInGroup.userStatusCache.put("sign_status", status.getmSignStatus());
            IntegralSignInGroup.userStatusCache.put("sign_date", status.getmSignDate());

            view.setVisibility(View.VISIBLE);

            owner.onSignInResult(result.continuous, result.taskcredits, result.status, result.slogan);
        }
    }

    @Override
    public void onTaskError(int startId, String error, Object data) {
        view.reset();
        view.setVisibility(View.VISIBLE);

        // The toast needs both a non-empty string payload and error code 100004.
        if (data != null && !TextUtils.isEmpty((String) data) && TextUtils.equals(error, "100004")) {
            String message = (String) data;
            ToastUtils.show(owner.context, message, false);
        }

        if (!TextUtils.isEmpty(error) && TextUtils.equals(error, "100004")) {
            view.setButtonText(owner.context.getResources().getString(R.string.integral_take), true);

            // Unlike the success path, no credits are set here, so the cache keeps whatever
            // integral value it already held.
            IntegralUserStatusMode status = new IntegralUserStatusMode();
            status.setmUid(AssistSettings.getUserId());
            status.setmSignStatus(1);
            String todayString = TimeUtils.getSimpleDateFormatTime("yyyyMMdd", System.currentTimeMillis());
            status.setmSignDate(todayString);

            IntegralSignInGroup.userStatusCache.put("user_id", status.getmUid());
            IntegralSignInGroup.userStatusCache.put("sign_status", status.getmSignStatus());
            IntegralSignInGroup.userStatusCache.put("sign_date", status.getmSignDate());
            integralManager.updateUserStatus(status, 1);

        } else {
            // Any other error, including an empty code, sets the button to empty text with false
            // as its flag.
            view.setButtonText("", false);
        }

        view.setVisibility(View.VISIBLE);
    }
}
