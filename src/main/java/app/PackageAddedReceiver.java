/*
 * Receives package-added broadcasts for the install log helper. When the added package has a
 * pending install and the helper has an app config, it removes the entry and queues
 * PackageCheckTask at normal priority to log the install and report success.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

class PackageAddedReceiver extends BroadcastReceiver{
	final DownloadInstallLogHelper manager;

	PackageAddedReceiver(DownloadInstallLogHelper manager){
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && !TextUtils.isEmpty(intent.getAction()) && android.content.Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// The data string looks like "package:com.example.app"; skipping "package" plus the
			// colon leaves the package name.
			String packageName = intent.getDataString().substring("package".length()+1);
			if(packageName != null && manager.pendingInstalls != null && manager.pendingInstalls.containsKey(packageName)){
				// Without an app config, the entry stays pending, so a later broadcast for the
				// same package can still log it.
				if(manager.appConfig != null){
					PendingInstall data = manager.pendingInstalls.remove(packageName);
					if(Logging.isDebugLogging() && data != null){
						if(data.extra != null){ 
							Logging.i("DownloadInstallLogHelper", "res md5 = " + data.extra.getString("res_md5")
									 + ", real check md5 = " + data.extra.getString("real_check_md5") 
									 + ", file path = " + data.extra.getString("download_file_path"));
						}
					}
					AsyncExecutor.execute(new PackageCheckTask(this,packageName, data), Priority.NORMAL);
				}
			}
		}
	}
}
