/*
 * Shows a non-cancelable bottom alert that asks for permissions, with positive and negative
 * listeners that report the user's choice through a PermissionResultCallback. Each shown request
 * also raises a counter kept in the main process service.
 */
package app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;

import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class StoragePermissionDialog {
	private static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
	private Dialog dialog;
	Activity activity;
	private IMainProcess mainProcess;
	private boolean isReqStoragePermissionTip = false;

	public StoragePermissionDialog(Activity activity, IMainProcess mainProcess) {
		this.activity = activity;
		this.mainProcess = mainProcess;
	}

	@TargetApi(android.os.Build.VERSION_CODES.M)
	public void requestStoragePermission(PermissionResultCallback callback) throws Exception {
		// A null callback is an error. A missing activity or main process counts as authorized and
		// returns at once, with no dialog.
		if (callback == null) {
			throw new Exception("callback can not be null!");
		} else if (activity == null || mainProcess == null) {
			callback.onPermissionResult(true);
		} else {
			// Both button listeners get this helper and the callback, so the result is reported
			// from the listeners, not from this method.
			Dialog request = OplusDialogUtils.createOplusBottomAlertDialog(activity, 0,
					activity.getString(StringResources.external_storage_request_content),
					activity.getString(StringResources.external_storage_request_positive_btn),
					new PositiveButtonListener(this, callback),
					activity.getString(StringResources.external_storage_request_negative_btn),
					new NegativeButtonListener(this, callback), null);
			request.setCancelable(false);
			showDialog(request);
			// counts how often the request dialog has been shown
			int count = mainProcess.getInt(4147);
			mainProcess.setInt(4147, count + 1);
		}
	}

	private void showDialog(Dialog dialog) {
		// Dismisses any dialog this helper is already showing before showing the new one, so it
		// keeps at most one on screen.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
		this.dialog = dialog;
		this.dialog.setCancelable(false);
		this.dialog.show();
	}
}
