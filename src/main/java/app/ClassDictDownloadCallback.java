/*
 * Download observer that hands installed class-dictionary files to the data manager. Events for
 * other download types are dropped, and additions, removals and progress are ignored. Only the
 * installed status with error code 0 or 20 reaches updateLocalDict, with the flag true only for
 * 20.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Reacts only to finished class-dictionary downloads.
 */
class ClassDictDownloadCallback extends DownloadTaskCallBack {

	final ClassDictDataManager owner;

	ClassDictDownloadCallback(ClassDictDataManager manager) {
		owner = manager;
	}

	@Override
	public void onAdded(DownloadObserverInfo downloadinfo) {

	}

	@Override
	public void onRemoved(DownloadObserverInfo downloadinfo) {
	}

	@Override
	public void onStatusChanged(DownloadObserverInfo downloadinfo) {
		if (downloadinfo.getType() != ImeDownloadConstants.TYPE_CLASSDICT) {
			return;
		}
		if (downloadinfo.getStatus() == DownloadStatus.STATUS_INSTALLED) {
			// Any other error code on an installed task is ignored.
			if (downloadinfo.getErrorCode() == 0) {
                owner.updateLocalDict(downloadinfo.getFilePath(), false);
			} else if (downloadinfo.getErrorCode() == 20) {
                owner.updateLocalDict(downloadinfo.getFilePath(), true);
			}
		}
	}

	@Override
	public void onProgress(DownloadObserverInfo downloadinfo) {
	}

}
