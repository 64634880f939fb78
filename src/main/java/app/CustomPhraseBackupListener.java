/*
 * Handles the upload response for a custom-phrase backup. A successful BasicInfo records the
 * current time for backup slot 4 and as the account's last backup time, then reports code 96 with
 * status 3. A null or unsuccessful result, or a network error, reports 96 with 4 and -3.
 * Completion deletes the temp backup file and releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class CustomPhraseBackupListener implements RequestListener {
	final AccountBackupManager manager;

	CustomPhraseBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleCustomPhraseBackupResult((BasicInfo) result, seq);
	}

	public void handleCustomPhraseBackupResult(BasicInfo result, long seq) {
		// A null result counts as failure, so no backup time is recorded without a response.
		if (result != null && result.mSuccessful) {
			long now = System.currentTimeMillis();
			RunConfig.setLastBackupLocalTime(4, now);
			RunConfig.setAccountLastBackupTime(now);
			manager.setCodeStatus(96, 3, 0);
		} else {
			manager.setCodeStatus(96, 4, -3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(96, 4, -3);
	}

	public void onComplete(long seq) {
		FileUtils.deleteFile(ResourceFile.CUSTOM_PHRASE_BACKUP_TEMP);
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload custom phrase end");
		}
		manager.cancelRequest(seq);
	}
}
