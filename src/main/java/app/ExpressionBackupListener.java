/*
 * Handles the upload response for an expression backup. A successful BasicInfo records the current
 * time for backup slot 10 and as the account's last backup time, then reports code 83 with status
 * 3. A null or unsuccessful result, or a network error, reports 83 with 4 and -3. Completion
 * releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class ExpressionBackupListener implements RequestListener {
	final AccountBackupManager manager;

	ExpressionBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleExpressionBackupResult((BasicInfo) result, seq);
	}

	public void handleExpressionBackupResult(BasicInfo result, long seq) {
		if (result != null && result.mSuccessful) {
			long now = System.currentTimeMillis();
			RunConfig.setLastBackupLocalTime(10,
											 now);
			RunConfig.setAccountLastBackupTime(now);
			manager.setCodeStatus(
					83,
					3,
					0);
		} else {
			manager.setCodeStatus(
					83,
					4,
					-3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(
				83,
				4,
				-3);
	}

	public void onComplete(long seq) {
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload expression end");
		}
		// Completion only logs and releases the request; no temp file is deleted for this item.
		manager.cancelRequest(seq);
	}
}
