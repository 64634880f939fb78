/*
 * Imports custom phrases from the recover temp JSON file on whatever thread runs it. It passes the
 * manager's overwrite flag and whether the service's phrase status equals 1, then posts the
 * boolean result as message 3.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.common.util.ResourceFile;

class CustomPhraseImportTask2 implements Runnable {
	final AccountBackupManager manager;

	CustomPhraseImportTask2(AccountBackupManager _this) {
		manager = _this;
	}

	public void run() {
		boolean result = manager.customPhraseDataManager.importCustomPhraseFromJsonFile(ResourceFile.CUSTOM_PHRASE_RECOVER_TEMP,
																						manager.overwrite, manager.customPhrase.getCustomPhraseStatus() == 1);
		Message msg = manager.callback.obtainMessage();
		msg.what = 3;
		msg.obj = result;
		manager.callback.sendMessage(msg);
	}
}
