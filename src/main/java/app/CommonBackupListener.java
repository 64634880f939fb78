/*
 * Listens for a generic backup request. Only completion has an effect: it releases the request
 * through the manager by its sequence number. Success and error bring no further action here.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;

class CommonBackupListener implements RequestListener {
	final AccountBackupManager manager;

	CommonBackupListener(AccountBackupManager _this) {
		manager = _this;
	}

	public void onSuccess(Object result, long seq) {
		handleCommonBackupResult((BasicInfo) result, seq);
	}

	public void handleCommonBackupResult(BasicInfo result, long seq) {

	}

	public void onError(FlyNetException ex, long seq) {

	}

	public void onComplete(long seq) {
		manager.cancelRequest(seq);
	}
}
