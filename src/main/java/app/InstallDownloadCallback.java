/*
 * Watches one language-pack download and turns its outcome into either an install or an error
 * report. LanguageManagerImpl binds it to a DownloadHelper. Progress goes straight to the caller's
 * callback. A finished download is passed to the owner's languageService for installation, with a
 * LocalInstallResultCallback to receive the result. The target directory, install type and parsed
 * pack data travel with this object so that result step can read them.
 */
package app;

import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageOpResultCode;

class InstallDownloadCallback extends DownloadTaskCallBack {

	/**
	 * constructor
	 */
	InstallDownloadCallback(
			final LanguageManagerImpl manager,
			final DownloadHelper downloadHelper,
			final String aPath,
			final int type,
			final BaseLanguageItemData parseItem,
			final ILanguageOpLocalCallback callback){
		this.owner = manager;
		this.helper = downloadHelper;
		this.savePath = aPath;
		this.installType = type;
		this.data = parseItem;
		this.callback = callback;
	}

	/**
	 * Added and removed events are ignored, as are statuses other than finished and error.
	 */
	@Override
	public void onAdded(DownloadObserverInfo info) {

	}

	@Override
	public void onStatusChanged(DownloadObserverInfo info) {
		// STATUS_FINISHED starts the install and STATUS_ERROR reports code 12; both unbind first so later
		// events are not handled twice.
		switch (info.getStatus()) {
		case DownloadStatus.STATUS_FINISHED:
			helper.unBindObserver(this);
			// The downloaded file is the install source and savePath the target directory;
			// LocalInstallResultCallback later reads data and callback from this object.
			owner.languageService
				.installLanguage(
					info.getFilePath(),
					savePath,
					installType,
					new LocalInstallResultCallback(this));
			break;
		case DownloadStatus.STATUS_ERROR:
			// call back error
			helper.unBindObserver(this);
			// The message joins the text for code 12 with the download's error detail, and no
			// language info is passed.
			callback.onAddCallBack(
					null,
					LanguageOpResultCode
							.getMessage(12)
							+ " detail " + info.getErrorDetail(),
					12, null);
			break;

		}

	}

	@Override
	public void onProgress(DownloadObserverInfo info) {
		// Reports the download URL and percent; it does not unbind, so it may fire many times per
		// download.
		callback.onProgress(info.getUrl(), info.getPercent());

	}

	@Override
	public void onRemoved(DownloadObserverInfo info) {

	}

	final ILanguageOpLocalCallback callback;

	final BaseLanguageItemData data;

	final DownloadHelper helper;

	final int installType;

	final String savePath;

	final LanguageManagerImpl owner;
}
