/*
 * Handles callbacks from the base entry activity: request op 3 opens the setup wizard, a response
 * with error code 0 broadcasts a share-success intent, and a login response code becomes a
 * third-party login page URL. The activity binds to AssistProcessService in onCreate and unbinds
 * in onDestroy, using one listener object for both calls. A login code that arrives before
 * readyToSend is true is held in pendingLoginCode until sendPendingCode flushes it. The static
 * helpers let code outside the instance set readyToSend and trigger that flush.
 */
package com.iflytek.inputmethod.oppo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.StringRes3;
import app.WxServiceConnectionListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.tencent.mm.BaseWXEntryActivity;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

public class WXEntryActivity extends BaseWXEntryActivity
{
    /**
     * Starts false, so a login code that arrives before the flag is set is stored rather than
     * sent.
     */
    private boolean readyToSend = false;
    /**
     * Set only when resolveLoginResp sends a code directly; it then stops sendPendingCodeIfReady
     * from launching the page a second time.
     */
    private boolean codeSent = false;
    private String pendingLoginCode;
    
    /**
     * Created once per activity so the same object given to bindService in onCreate can be passed
     * to unBindService in onDestroy.
     */
    private BundleServiceListener serviceListener = new WxServiceConnectionListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getBundleContext().bindService(AssistProcessService.class.getName(), serviceListener);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        getBundleContext().unBindService(serviceListener);
    }

    @Override
    public void resolveReq(int op)
    {
        // Only op 3 is acted on, opening the wizard and finishing; any other op falls through with
        // no action here.
        switch (op)
        {
            case 3:
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public void resolveResp(int respType, int errCode, String transaction) 
    {
        int result;
        boolean successFlag = false;
        // Maps the error code to a string resource: 0 is the only success, -2 is cancel, -4 is
        // deny, and any other value is unknown.
        switch (errCode)
        {
            case 0:
                result = StringRes3.errcode_success;
                successFlag = true;
                break;
            case -2:
                result = StringRes3.errcode_cancel;
                break;
            case -4:
                result = StringRes3.errcode_deny;
                break;
            default:
                result = StringRes3.errcode_unknown;
                break;
        }
        if (successFlag)
            broadcastShareSuccess();
        // Runs for every error code, so the activity closes after any response, whether or not it
        // succeeded.
        finish();
    }
    
    private void broadcastShareSuccess()
    {
        // The extra names the package that was shared to, so a receiver can tell which app
        // reported the success.
        Intent intent = new Intent("action_share_success");
        intent.putExtra("share_package_name", "com.tencent.mm");
        sendBroadcast(intent);
    }
    
    @Override
    public void resolveLoginResp(String respCode)
    {
        // When ready, the code is sent at once and codeSent is set; otherwise it is stored, and a
        // later code overwrites an earlier one, so only the latest is kept.
        if(readyToSend)
        {
            codeSent = true;
            launchThirdLoginPage(respCode);
        }
        else
            pendingLoginCode = respCode;
    }

    private void sendPendingCodeIfReady() 
    {
        if (codeSent)
            return;
        // A null or empty stored code launches nothing.
        if(null != pendingLoginCode && pendingLoginCode.length() > 0)
            launchThirdLoginPage(pendingLoginCode);
    }

    private void launchThirdLoginPage(String respCode) {
        if(Logging.isDebugLogging())
            Logging.i("WXEntryActivity", "receiver get weixin code");
        // If the nonblocking lookup returns null, nothing launches and the activity is not
        // finished here. For code "abc" the URL becomes the base address plus a fixed state
        // parameter, "&code=abc" and "&pkgname=" with this app's package name.
        if (UrlAddresses.getUrlNonblocking("thirdlogin") != null) {
            StringBuilder builder = new StringBuilder(UrlAddresses.getUrlNonblocking("thirdlogin"));
            builder.append("?state=100IMEosspweixin");
            builder.append("&code=").append(respCode);
            builder.append("&pkgname=").append(getPackageName());
            if(Logging.isDebugLogging())
                Logging.i("WXEntryActivity", "launch third login page");
            String title = getApplicationContext().getString(StringRes3.app_name);
            // The page opens from the application context with the app name as its title; the
            // activity finishes only after this launch.
            CommonSettingUtils.launchMmpActivity(getApplicationContext(), builder.toString(), title, false, -1);
            finish();
        }
    }
    
    private void openSettings()
    {
        SettingLauncher.launch(getApplicationContext(), SettingViewType.WIZARD);
        finish();
    }

    /**
     * Called by the service listener; a connected assist service means a login code may be sent.
     */
    public static void setServiceConnected(WXEntryActivity activity, boolean connected) {
        setReadyToSend(activity, connected);
    }

    /**
     * Flushes the stored code without checking readyToSend; only codeSent or a null or empty code
     * stops the launch.
     */
    public static void handleServiceConnected(WXEntryActivity activity) {
        sendPendingCode(activity);
    }

    public static void sendPendingCode(WXEntryActivity wxEntryActivity) {
        wxEntryActivity.sendPendingCodeIfReady();
    }

    /**
     * Returns the value it was given, not a previous state.
     */
    public static boolean setReadyToSend(WXEntryActivity activity, boolean readyToSend) {
        activity.readyToSend = readyToSend;
        return readyToSend;
    }
}
