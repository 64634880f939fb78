/*
 * Handles the upload response for a user dictionary backup. A successful BasicInfo records the
 * current time for backup slot 2 and as the account's last backup time, then reports code 9 with
 * status 3. A null or unsuccessful result, or a network error, reports 9 with 4 and -3.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class UserDictBackupListener implements RequestListener {
	final AccountBackupManager manager;

	UserDictBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleUserDictBackupResult((BasicInfo) result, seq);
	}

	public void handleUserDictBackupResult(BasicInfo result, long seq) {
		if (result != null && result.mSuccessful) {
			long now = System.currentTimeMillis();
			RunConfig.setLastBackupLocalTime(2, now);
			RunConfig.setAccountLastBackupTime(now);
			manager.setCodeStatus(9, 3, 0);
		} else {
			manager.setCodeStatus(9, 4, -3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(9, 4, -3);
	}

	/**
	 * Completion logs and then releases the request by its sequence number.
	 */
	public void onComplete(long seq) {
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload user dict end");
		}
		manager.cancelRequest(seq);
	}
}
