/*
 * Takes a QQ access token and uid and opens the third-party login page with them, then closes. The
 * credentials and the connection to the assist service can arrive in either order, and
 * loginPending records whether the service side is connected. When credentials arrive after that,
 * handleLoginCallback launches at once; otherwise they are stored, and loginIfReady launches once
 * onAssistServiceReady is called. The service listener is bound in onCreate and unbound in
 * onDestroy.
 */
package com.iflytek.viafly.mmp;

import android.content.Context;
import android.os.Bundle;

import app.QQLoginServiceListener;
import app.R;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.tencent.qq.QQLoginBaseActivity;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

public class QQLoginActivity extends QQLoginBaseActivity {
    
    /**
     * Sent as the state parameter of the third-party login url.
     */
    private static final String STATE = "100IMEosspqq";
    private static final String TAG = "QQLoginActivity";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 清空上次保存的登录信息
        accessToken = null;
        uid = null;
        
        getBundleContext().bindService(AssistProcessService.class.getName(), mServiceListener);
    }
    
    @Override
	public void handleLoginCallback(String access_token, String uid) {
		// loginReceived marks that the immediate launch has run, so a later loginIfReady call does
		// not launch a second time.
		if (loginPending) {
			loginReceived = true;
			launchThirdLogin(access_token, uid);
		} else {
			this.accessToken = access_token;
			this.uid = uid;
		}
	}
	
	/**
	 * Launches only when no launch has been recorded and both the token and the uid are non-null
	 * and non-empty; otherwise it returns without effect.
	 */
	private void loginIfReady() {
		if (loginReceived)
			return;
		
		if (accessToken == null || accessToken.length() <= 0)
			return;
		
		if (uid == null || uid.length() <= 0)
			return;
		
		launchThirdLogin(accessToken, uid);
	}
	
	private void launchThirdLogin(String access_token, String uid) {
		
		if (Logging.isDebugLogging()) {
			Logging.i(TAG, "receiver get qq access_token, uid = " + uid);
		}
		
		// Builds base?state=...&access_token=...&uid=..., appending each value as given.
		StringBuilder sb = new StringBuilder(UrlAddresses.getUrlNonblocking("thirdlogin"));
		sb.append("?state=").append(STATE);
	    sb.append("&access_token=").append(access_token);
	    sb.append("&uid=").append(uid);
	    
	    if (Logging.isDebugLogging()) {
			Logging.i(TAG, "launch third login, uid = " + uid);
		}
	    
	    Context context = getApplicationContext();
	    String title = context.getString(R.string.app_name);
	    // Opens the login page titled with the app name, then finishes this activity so it does
	    // not stay behind the page.
	    CommonSettingUtils.launchMmpActivity(context, sb.toString(), title, false, -1);
	    
        finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getBundleContext().unBindService(mServiceListener);
	}
	
	private AssistProcessService mAssistService;
	/**
	 * Created with this activity so its callbacks can reach the static setters and
	 * onAssistServiceReady below.
	 */
	private BundleServiceListener mServiceListener = new QQLoginServiceListener(this);

	public static void setAssistService(QQLoginActivity activity, AssistProcessService service) {
		activity.mAssistService = service;
	}

	public static void setServiceConnected(QQLoginActivity activity, boolean connected) {
		// Sets the flag that sends later credentials straight to launchThirdLogin instead of
		// storing them.
		activity.loginPending = connected;
	}

	public static void onAssistServiceReady(QQLoginActivity activity) {
		activity.loginIfReady();
	}
	
	private boolean loginPending = false;
	private boolean loginReceived = false;
	
	private String uid;
	private String accessToken;

}
