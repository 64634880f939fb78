/*
 * Callback that receives a fetched user status and copies all six fields into the shared
 * userStatusCache. It then asks the owner's handler to refresh the credits and the button. Errors
 * are ignored.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;

class IntegralStatusCallback implements IntegralManager.OnIntegralTaskConnect {

    final IntegralSignInGroup owner;

    IntegralStatusCallback(IntegralSignInGroup owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskConnect(int type, Object data) {
        // data must be an IntegralUserStatusMode; any other type fails the cast.
        cacheStatus(type, (IntegralUserStatusMode) data);
    }

    @Override
    public void onTaskError(int type, String code, Object msg) {
    }

    public void cacheStatus(int type, IntegralUserStatusMode integralStatus) {
        if (integralStatus != null) {
            String uid = integralStatus.getmUid();
            String integral = integralStatus.getmIntegral();
            int signStatus = integralStatus.getmSignStatus();
            String signDate = integralStatus.getmSignDate();
            int requestIntegralStatus = integralStatus.getmRequestIntegralStatus();
            String requestIntegralDate = integralStatus.getmRequestIntegralDate();

            // Unlike updateStatus in the owner, every key is written, even when a date is empty or
            // null. This overwrites older cached values.
            IntegralSignInGroup.userStatusCache.put("user_id", uid);
            IntegralSignInGroup.userStatusCache.put("integral", integral);
            IntegralSignInGroup.userStatusCache.put("sign_status", signStatus);
            IntegralSignInGroup.userStatusCache.put("sign_date", signDate);
            IntegralSignInGroup.userStatusCache.put("request_integral_status", requestIntegralStatus);
            IntegralSignInGroup.userStatusCache.put("request_integral_date", requestIntegralDate);

            // The UI update goes through the owner's handler, so widgets are touched on the
            // handler's looper thread rather than on the caller's thread.
            if (owner.creditsView != null) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = integral;
                owner.updateHandler.sendMessage(msg);
            }
        }
    }
}
