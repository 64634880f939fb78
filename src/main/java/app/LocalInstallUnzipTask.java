/*
 * Background job that unpacks a language package archive into a destination directory and reports
 * the outcome to a LocalInstallResultListener. It reads the archive's version name through
 * PackageManager and then unzips. Success reports destDir, code 0 and that version; failure
 * reports code 10.
 */
package app;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInstallManager.LocalInstallResultListener;

public class LocalInstallUnzipTask implements Runnable {

		final LanguageInstallManager manager;
		final String apkPath;
		final String destDir;
		final LocalInstallResultListener listener;

		public LocalInstallUnzipTask(LanguageInstallManager pmanager,
				String psrc, String pdest, LocalInstallResultListener plistener) {
			manager = pmanager;
			apkPath = psrc;
			destDir = pdest;
			listener = plistener;
		}

		@Override
		public void run() {
			try {
				PackageInfo pi = manager.mContext.getPackageManager()
						.getPackageArchiveInfo(apkPath, 0);
				// Stays empty when the archive cannot be parsed as a package, so an unreadable
				// version does not stop the unzip.
				String verName = "";
				if (pi != null) {
					verName = pi.versionName;
				}

				if (Logging.isDebugLogging()) {
					Logging.d("LanguageInstallManager", "src " + apkPath + " dest " + destDir + "vername " + verName);
				}

				String name = ZipUtils.unZip(apkPath, destDir, null, true, 3);
				String fullPath = destDir + name;
				if (Logging.isDebugLogging()) {
					Logging.d("LanguageInstallManager", "unzip destDir" + fullPath + "name " + name);
				}
				// A null or empty name returned by unZip counts as failure.
				if (!TextUtils.isEmpty(name)) {
					listener.onLocalInstallFinish(destDir, 0, verName);
				} else {
					listener.onLocalInstallError(
							10,
							"UnZip failed");
				}

			} catch (Throwable e) {
				// Any Throwable, errors included, becomes the same code 10 with its text appended,
				// so run never throws to the thread executing it.
				listener.onLocalInstallError(
						10,
						"UnZip failed err " + e.toString());
			}
		}

	}
