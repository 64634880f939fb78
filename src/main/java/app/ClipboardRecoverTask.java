/*
 * Restores clipboard data from a downloaded backup file. The file is copied or decompressed into a
 * fixed temp path and imported, and the result is posted to the manager's callback handler as
 * message 5. If the copy step fails, code 116 is reported with 4 and -3 instead.
 */
package app;

import android.os.Message;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ResourceFile;

class ClipboardRecoverTask implements Runnable {
	final AccountBackupManager manager;
	final String filePath;

	ClipboardRecoverTask(AccountBackupManager _this, String _path) {
		manager = _this;
		filePath = _path;
	}

	public void run() {
		if (manager.copyOrDecompressFile(filePath, ResourceFile.CLIP_BOARD_RECOVER_TEMP, manager.isItemCompressed(manager.pictureItem))) {
			boolean result = manager.clipBoardDataManager.importClipboardFromFile(ResourceFile.CLIP_BOARD_RECOVER_TEMP);
			Message msg = manager.callback.obtainMessage();
			msg.what = 5;
			// The boolean import result is autoboxed, so the handler receives a Boolean in
			// msg.obj.
			msg.obj = result;
			manager.callback.sendMessage(msg);
		} else {
			if (Logging.isDebugLogging()) {
				Logging.d(AccountBackupManager.TAG, "handleClipboardRecover fail");
			}
			manager.setCodeStatus(116, 4, -3);
		}
	}
}
