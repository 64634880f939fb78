/*
 * Installs a theme package into a destination directory and reports one integer code both to an
 * optional callback and in the returned pair. A path lacking the .it extension is renamed to carry
 * it. The package's theme info is then checked for platform, version, an installed newer copy and
 * a contained target name. Finally the old target is moved aside and the package is moved or
 * copied to destDir/themeId.it, with the source deleted afterwards when isTemp is set.
 */
package app;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ThemeFileInstaller{
	
	/**
	 * Codes as traced: 2 for a null path, no extension or an escaping ID; 3 for a non-Android
	 * theme; 4 or 5 when isValidVersion returns 1 or -1; 7 for an installed higher version; 6 or
	 * 255 for a copy or move failure; 0 for success; 1 when the info is unreadable.
	 */
	public Pair<Integer, ThemeInfo> installTheme(
			final String id, 
			String iftFilePath, 
			final String destDirPath,
			final ThemeInstallCallback installCallback, boolean isTemp) {
		if (iftFilePath == null) {
			if (installCallback != null) {
				installCallback.onResult(7,
						id, null, 2);
			}
			return new Pair<Integer, ThemeInfo>(2, null);
		}
		// The check is case-insensitive, so "x.IT" is kept. "a/b.zip" becomes "a/b.it", while a
		// name with no dot, or only a leading dot, is rejected with 2.
		if(!iftFilePath.toLowerCase(Locale.getDefault()).endsWith(".it")){
			int position = iftFilePath.lastIndexOf(".");
			if(position <= 0){
				if (installCallback != null) {
					installCallback.onResult(7,
							id, iftFilePath, 2);
				}
				return new Pair<Integer, ThemeInfo>(2, null);
				
			}
			File reFile = new File(iftFilePath);
			String newFileName = iftFilePath.substring(0, position) + ".it";
			reFile.renameTo(new File(newFileName));
			iftFilePath = newFileName;
		}
		int taskResult = 1;
		String newInstallName = null;
		ThemeInfo installThemeInfo = ThemeInfoUtils.getSdcardThemeInfo(iftFilePath);
		if (installThemeInfo != null) {
			if (!installThemeInfo.isAndroidPlatform()) {
				taskResult = 3;
			} else {
				int checkTheResult = installThemeInfo.isValidVersion();
				if (checkTheResult == 1) {
					taskResult = 4;
				} else if (checkTheResult == -1) {
					taskResult = 5;
				} else{
					ThemeInfo existsThemeInfo = ThemeInfoUtils.getSdcardThemeInfo(destDirPath + File.separator
							+ installThemeInfo.getThemeID() + ".it");
					if (existsThemeInfo != null && existsThemeInfo.getThemeVersion() > installThemeInfo.getThemeVersion()) {
						taskResult = 7;
					} else if (!isInsideDir(destDirPath, installThemeInfo.getThemeID() + ".it")) {
						taskResult = 2;
					}else{
						String addExtensionName = installThemeInfo.getThemeID() + ".it";
						renameThemeFile(destDirPath, installThemeInfo.getThemeID(), ".it");
						newInstallName = destDirPath + File.separator + addExtensionName;
						taskResult = 0;
						File iftFile = new File(iftFilePath); 
						// A package already in the sdcard skin directory is moved; if that fails,
						// the target is deleted and the move retried once. Packages elsewhere are
						// copied.
						if (iftFile.getParent().equalsIgnoreCase(SkinConstants.getSdcardSkinThemeFileDir())) {
							if (!iftFile.renameTo(new File(newInstallName))) {
								new File(newInstallName).delete();
								if (!iftFile.renameTo(new File(newInstallName))) {
									taskResult = 255;
								}
							}
						} else if (!FileUtils.copyFile(iftFilePath, newInstallName, true)) {
							taskResult = 6;
						}
					}
				}
			}
		}
		if(isTemp){
			FileUtils.deleteFile(new File(iftFilePath));
		}
		if (installCallback != null) {
			installCallback.onResult(7,
					id, newInstallName, taskResult);
		}
		return new Pair<Integer, ThemeInfo>(taskResult, installThemeInfo);
	
	}
	/**
	 * Compares canonical paths, so "../x.it" resolves outside and fails. The added separator keeps
	 * "/themes2/x" from matching "/themes", and I/O errors count as outside.
	 */
	private static boolean isInsideDir(String dirPath, String fileName) {
		try {
			String dir = new File(dirPath).getCanonicalPath();
			String target = new File(dirPath, fileName).getCanonicalPath();
			return target.startsWith(dir + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Clears the target name. An unreadable or invalid file there is deleted; if A.it holds theme
	 * B, it is set aside, B.it is cleared the same way, then it is renamed to B.it.
	 */
	private static void renameThemeFile(String thmeFileDir, String themeId, String iftFileExt) {
		if (TextUtils.isEmpty(themeId)) {
			return;
		}
		final String currentFileName = thmeFileDir + File.separator + themeId + iftFileExt;
		File currentFile = new File(currentFileName);
		if (currentFile.exists()) {
			ThemeInfo currInstalledThemeInfo = ThemeInfoUtils.getSdcardThemeInfo(currentFileName);
			if (currInstalledThemeInfo == null || currInstalledThemeInfo.isInvalid()) {
				currentFile.delete();
			} else if (!themeId.equalsIgnoreCase(currInstalledThemeInfo.getThemeID())) {
				// Set aside first, so files pointing at each other's names end up swapped.
				File movedFile = new File(currentFileName + ".tmp");
				if (!currentFile.renameTo(movedFile)) {
					return;
				}
				renameThemeFile(thmeFileDir, currInstalledThemeInfo.getThemeID(), iftFileExt);
				final String fileNameUseNewThemeId = thmeFileDir + File.separator + currInstalledThemeInfo.getThemeID() + iftFileExt;
				movedFile.renameTo(new File(fileNameUseNewThemeId));
			}
		}
	}

}
