/*
 * Handles the upload response for an emoticon backup. A successful BasicInfo records the current
 * time for backup slot 8 and as the account's last backup time, then reports code 72 with status
 * 3. A null or unsuccessful result, or a network error, reports 72 with 4 and -3. Completion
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

class EmoticonBackupListener implements RequestListener {
	final AccountBackupManager manager;

	EmoticonBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleEmoticonBackupResult((BasicInfo) result, seq);
	}

	public void handleEmoticonBackupResult(BasicInfo result, long seq) {
		if (result != null && result.mSuccessful) {
			long now = System.currentTimeMillis();
			RunConfig.setLastBackupLocalTime(8, now);
			RunConfig.setAccountLastBackupTime(now);
			manager.setCodeStatus(72, 3, 0);
		} else {
			manager.setCodeStatus(72, 4, -3);
		}
	}

	public void onError(FlyNetException ex, long seq) {
		manager.setCodeStatus(72, 4, -3);
	}

	public void onComplete(long seq) {
		// The temp file is removed here, before the request is released by its sequence number.
		FileUtils.deleteFile(ResourceFile.EMOTICON_BACKUP_TEMP);
		if (Logging.isDebugLogging()) {
			Logging.d(AccountBackupManager.TAG, "upload emoticon end");
		}
		manager.cancelRequest(seq);
	}
}
