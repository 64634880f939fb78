/*
 * Finishes a user phrase import. The recover temp file is deleted first, whatever the outcome.
 * Result codes 0 and 1006 both count as success: they record the account's last recover time and
 * report code 78 with status 3. Any other code reports 78 with 4 and -3.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class UserPhraseImportListener implements OnFinishListener {
	final AccountBackupManager manager;

	UserPhraseImportListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onFinish(boolean isSuccess, Object result, Object data) {
		onUserPhraseImportFinished(isSuccess, (Integer) result, data);
	}

	public void onUserPhraseImportFinished(boolean isSuccess, Integer result, Object data) {
		FileUtils.deleteFile(ResourceFile.USER_PHRASE_RECOVER_TEMP);
		// For example, result 1006 takes the success branch, while 5 reports failure; the
		// isSuccess flag is not consulted.
		if (result != 0
				&& result != 1006) {
			if (Logging.isDebugLogging()) {
				Logging.d(AccountBackupManager.TAG, "importUserPhrase fail  ");
			}
			manager.setCodeStatus(78, 4, -3);
		} else {
			if (Logging.isDebugLogging()) {
				Logging.d(AccountBackupManager.TAG, "importUserPhrase success ");
			}
			RunConfig.setAccountLastRecoverTime(System.currentTimeMillis());
			manager.setCodeStatus(78, 3, 0);
		}
	}
}
