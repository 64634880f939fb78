package com.iflytek.util.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * SD 卡状态与常用目录
 */
public final class SDCardHelper {

	private SDCardHelper() {
	}

	/**
	 * SD 卡是否已挂载可写
	 */
	public static boolean checkSDCardStatus() {
		try {
			// Only MEDIA_MOUNTED counts, so a read-only card gives false.
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * SD 卡根目录（不以分隔符结尾）
	 */
	public static String getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 应用私有文件目录，以分隔符结尾
	 */
	public static String getPrivateFileDir(Context context) {
		File dir = context.getFilesDir();
		// The trailing separator lets callers append a file name directly, for example dir +
		// "a.txt".
		return dir == null ? null : dir.getAbsolutePath() + File.separator;
	}
}
