/*
 * Asks for external-storage write permission only when it is missing. The first attempts go
 * through a rationale dialog shown via IImeShow; afterwards PermissionStuckHelper is used.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;

import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.libdynamicpermission.external.PermissionStuckHelper;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

public class StoragePermissionRequester {
	private Context context;

	private IImeShow imeShow;

	private String rationaleMessage;

	private String settingsHint;

	public StoragePermissionRequester(Context context, IImeShow imeShow,
			String rationaleMessage, String settingsHint) {
		this.context = context;
		this.imeShow = imeShow;
		this.rationaleMessage = rationaleMessage;
		this.settingsHint = settingsHint;
	}

	public void requestExternalStoragePermission() {
		if (!RequestPermissionUtil.checkPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// Below two recorded denials, the dialog is built with the title, the rationale, the
			// button text, the single permission and request code 5.
			if (RunConfig.getExternalStoragePermissionDeniedTimes() < 2) {
				Dialog requestPermissionDialog = RequestPermissionHelper
						.requestPermissions(
								context,
								context.getString(StringRes3.request_external_storage_permission_title),
								rationaleMessage,
								context.getString(StringRes3.request_permission_button_positive_text),
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								5);
				imeShow.showDialog(requestPermissionDialog);
			} else {
				// From the second recorded denial on, the dialog is skipped and
				// PermissionStuckHelper.show is called instead.
				PermissionStuckHelper.show(context, 5, null, null);
			}
		}
	}

}
