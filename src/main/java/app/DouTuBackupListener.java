/*
 * Handles each doutu picture upload response. While the manager's localMd5Map still holds entries,
 * a successful response starts the next upload, so uploads chain until the map is empty. Only then
 * are backup slot 9 and the account backup time recorded and code 81 reported with status 3.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class DouTuBackupListener implements RequestListener {
	final AccountBackupManager manager;

	DouTuBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleDouTuBackupResult((BasicInfo) result, seq);
	}

	public void handleDouTuBackupResult(BasicInfo result, long seq) {
		if (result != null && result.mSuccessful) {
			// 还有未上传的图片，继续上传
			if (manager.localMd5Map.size() > 0) {
				manager.uploadEmojiPictures(manager.localMd5Map, 1);
			} else {
				long now = System.currentTimeMillis();
				RunConfig.setLastBackupLocalTime(9, now);
				RunConfig.setAccountLastBackupTime(now);
				manager.setCodeStatus(81, 3, 0);
			}
		} else {
			// A failed response or a network error stops the chain and reports 81 with 4 and -3.
			manager.setCodeStatus(81, 4, -3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(81, 4, -3);
	}

	public void onComplete(long seq) {
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload dou tu end");
		}
	}
}
