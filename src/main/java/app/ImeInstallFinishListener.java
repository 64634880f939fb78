/*
 * After an install finishes, deletes the given temp file. Once the manager's doneCount equals the
 * picture queue size, it finishes the doutu recovery. The install status argument is not checked.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

class ImeInstallFinishListener implements ImeInstallResultListener {
	final AccountBackupManager manager;
	final String tempFilePath;

	ImeInstallFinishListener(AccountBackupManager _this, String _path) {
		manager = _this;
		tempFilePath = _path;
	}

	public void onImeInstallFinish(int oldVersion, String packageName, String apkPath, int status) {
		FileUtils.deleteFile(tempFilePath);
		if (manager.pictureQueue.size() == manager.doneCount) {
			manager.finishDouTuRecover();
		}
	}
}
