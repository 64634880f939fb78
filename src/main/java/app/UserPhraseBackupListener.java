/*
 * Handles the upload response for a user phrase backup. A successful BasicInfo records the current
 * time for backup slot 11 and as the account's last backup time, then reports code 77 with status
 * 3. A null or unsuccessful result, or a network error, reports 77 with 4 and -3. Completion
 * deletes the temp backup file and releases the request.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class UserPhraseBackupListener implements RequestListener {
	final AccountBackupManager manager;

	UserPhraseBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleUserPhraseBackupResult((BasicInfo) result, seq);
	}

	public void handleUserPhraseBackupResult(BasicInfo result, long seq) {
		if (result != null && result.mSuccessful) {
			long now = System.currentTimeMillis();
			RunConfig.setLastBackupLocalTime(11, now);
			RunConfig.setAccountLastBackupTime(now);
			manager.setCodeStatus(77, 3, 0);
		} else {
			manager.setCodeStatus(77, 4, -3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(77, 4, -3);
	}

	public void onComplete(long seq) {
		// The temp file is removed here, before the request is released by its sequence number.
		FileUtils.deleteFile(ResourceFile.USER_PHRASE_BACKUP_TEMP);
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload user phrase end");
		}
		manager.cancelRequest(seq);
	}
}
