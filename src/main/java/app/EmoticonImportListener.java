/*
 * Finishes an emoticon import. The recover temp file is deleted first, whatever the outcome.
 * Result code 0 records the account's last recover time and reports code 73 with status 3, and any
 * other code reports 73 with 4 and -3.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class EmoticonImportListener implements OnFinishListener {
	final AccountBackupManager manager;

	EmoticonImportListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onFinish(boolean isSuccess, Object result, Object data) {
		onEmoticonImportFinished(isSuccess, (Integer) result, data);
	}

	public void onEmoticonImportFinished(boolean isSuccess, Integer result, Object data) {
		FileUtils.deleteFile(ResourceFile.EMOTICON_RECOVER_TEMP);
		// Only the Integer code decides the outcome; the isSuccess flag is not consulted.
		if (result == 0) {
			if (Logging.isDebugLogging()) {
				Logging.d(AccountBackupManager.TAG, "importEmoticon success ");
			}
			RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
			manager.setCodeStatus(73, 3, 0);
		} else {
			if (Logging.isDebugLogging()) {
				Logging.d(AccountBackupManager.TAG, "importEmoticon fail  ");
			}
			manager.setCodeStatus(73, 4, -3);
		}
	}
}
