/*
 * Background job that extracts a bundled asset archive into a destination directory through
 * ZipUtils.unZipFromAssets and reports to a LocalInstallResultListener. Success carries destDir,
 * code 0 and a version name; failure carries code 10.
 */
package app;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager.LocalInstallResultListener;

public class UnzipAssetsTask implements Runnable {

	final LanguageInstallManager manager;
	final String assetPath;
	final String destDir;
	final LocalInstallResultListener listener;

	public UnzipAssetsTask(LanguageInstallManager pmanager, String psrc, String pdest,
			LocalInstallResultListener plistener) {
		manager = pmanager;
		assetPath = psrc;
		destDir = pdest;
		listener = plistener;
	}

	@Override
	public void run() {
		try {
			PackageInfo pi = manager.mContext.getPackageManager()
					.getPackageArchiveInfo(assetPath, 0);
			// Remains empty when getPackageArchiveInfo returns null for the asset path, and the
			// extraction runs either way.
			String verName = "";
			if (pi != null) {
				verName = pi.versionName;
			}
			if (Logging.isDebugLogging() && pi != null) {
				Logging.d("LanguageInstallManager", "src " + assetPath + " dest " + destDir + "vername " + pi.versionName);
			}

			// assets copy to file
			String name = ZipUtils.unZipFromAssets(manager.mContext, assetPath, destDir, true, 3);
			if (Logging.isDebugLogging()) {
				Logging.d("LanguageInstallManager", "copy from assets " + name);
			}
			// Only a non-empty name returned by the extraction is treated as success.
			if (!TextUtils.isEmpty(name)) {
				listener.onLocalInstallFinish(destDir, 0, verName);
			} else {
				listener.onLocalInstallError(
						10,
						"unzip asset failed");
			}

		} catch (Throwable e) {
			// Any Throwable becomes error code 10 with its text appended, so no exception escapes
			// to whatever thread runs the task.
			listener.onLocalInstallError(
					10,
					"unzip asset err " + e.toString());
		}
	}

}
