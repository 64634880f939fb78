/*
 * Handles the result of a splash ad request while holding the activity only weakly, so a pending
 * request does not keep a finished activity alive. For request id 51, if the first ad item has a
 * non-empty action URL, the notice and click URLs are reported, a visible splash view is hidden,
 * and the URL is opened. Any other outcome for id 51 skips the splash.
 */
package app;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.viafly.mmp.MmpBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MmpAdResultListener implements OnGetAdResultListener {

	private WeakReference<MmpBaseActivity> activityRef;

	public MmpAdResultListener(MmpBaseActivity activity) {
		activityRef = new WeakReference<MmpBaseActivity>(activity);
	}

	@Override
	public void onResult(int errorCode, Object data, long l, int requestId) {
		MmpBaseActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		if (Logging.isDebugLogging()) {
			Logging.d("MmpBaseActivity", "errorCode: " + errorCode + " result: " + data);
		}
		// Other request ids return here after the debug log, so they neither open an ad nor skip
		// the splash.
		if (requestId != 51) {
			return;
		}

		String url = null;
		if (data != null) {
			// data must be a NetAdInfo, or this cast throws ClassCastException. Only the first
			// splash item is ever used.
			NetAdInfo netAdInfo = (NetAdInfo)data;
			ArrayList<NetAdInfoItem> list = netAdInfo.getNetSplashAdInfoItems();
			if (list != null && !list.isEmpty()) {
				NetAdInfoItem info = list.get(0);
				if (info != null) {
					url = info.mActionParam;
					if (Logging.isDebugLogging()) {
						Logging.d("MmpBaseActivity", "url: " + url);
					}
					// An empty or missing action URL falls through to skipSplash below, just like
					// a null item or an empty list.
					if (!TextUtils.isEmpty(url)) {
						MmpBaseActivity.getAdManager(activity).reportUrls(info.mNoticeUrl);
						MmpBaseActivity.getAdManager(activity).reportUrls(info.mClickNoticeUrl);
						if (MmpBaseActivity.getSplashView(activity) != null
								&& MmpBaseActivity.getSplashView(activity).getVisibility() == View.VISIBLE) {
							MmpBaseActivity.getSplashView(activity).setVisibility(View.GONE);
						}
						activity.openAdUrl(url);
						return;
					}
				}
			}
		}
		MmpBaseActivity.skipSplash(activity);
	}

}
