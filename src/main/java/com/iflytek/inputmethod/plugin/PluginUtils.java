/*
 * Static helpers for the plug-in system, with no shared state between calls. They build the
 * storage paths plug-ins use in the app's files directory and on external storage. They also read
 * plug-in data from installed packages and resolve icon paths that contain the resource marker by
 * searching the plug-in APK's zip entries. The rest decode images out of that APK, launch plug-in
 * apps, turn error codes into toast text, and post install, uninstall and download statistics.
 */
package com.iflytek.inputmethod.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import app.StringRes;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.constant.PluginErrorCode;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class PluginUtils
{
	private final static String TAG = "PluginUtils";
	
	public static final String PLUGIN_DEFAULT_ACTIVITY = "com.iflytek.inputmethod.plugin.view.PluginDefaultActivity";

    public static final String PLUGIN_DETAIL_ACTIVITY = "com.iflytek.inputmethod.plugin.view.PluginDetailActivity";

    //files下的插件存储目录
	private static final String PLUGINS_DIR = "plugins";

	//插件本地存储目录
	public static final String FILES_PLUGINS_DIR = "files/plugins";

	public static final String PLUGIN_DIR = "plugin";

	public static final String THREAD_POOL_GROUP = "plugin";

	/**
	 * Placeholder in summary icon paths. getMatchedResPath swaps it for the matched resource
	 * folder, or for the default folder when the APK has no such file.
	 */
	private static final String PLUGIN_RES_MARK = "%p%";
	
	public static final String ASSETS_GPLUGIN_DIR = "plugin" + File.separator + "gplugin";
	
	public static final String ASSETS_ICON_DIR = "plugin" + File.separator + "icon" + File.separator;
	
	public static final int INSTALL_WAY_SILENT = 1; // 静默安装
	
	/**
	 * Bit 8 of the plug-in type (256 decimal). isApkPlugin tests only this bit, so type 0x101
	 * counts as an APK plug-in and 0x001 does not.
	 */
	private final static int APK_MASK = 0x100;  // 插件apk类型，第九位
	
	//hide下插件目录
	private static final String PLUGIN_INSTALL_DIR = "install";

	private static final String PLUGIN_ENABLE_DIR = "enable";
	
	public static final String PLUGIN_PKGNAME_HANDWRITE = "com.iflytek.inputmethod.handwriteeffect";
	
	public static final String PLUGIN_PKGNAME_FLOW = "com.iflytek.flownotification";
	
	public static final String PLUGIN_PKGNAME_PRETEND = "com.iflytek.inputmethod.pretend";
	
	public static final String PLUGIN_PKGNAME_MUSICKEYBOARD = "com.iflytek.inputmethod.musickeyboard";

	public static final String SUFFIX_APK = ".apk";
	
	/**
	 * The activity that shows a plug-in's default page for the given process number. All plug-ins
	 * run in the keyboard's own process here, so every number gets the same activity.
	 */
	public static String getDefaultActivityStubClassName(int pluginProcess) {
		return PLUGIN_DEFAULT_ACTIVITY;
	}
	
	/**
	 * The activity that shows a plug-in's detail page for the given process number.
	 */
	public static String getDetailActivityStubClassName(int pluginProcess) {
		return PLUGIN_DETAIL_ACTIVITY;
	}
	
	// 隐藏的插件目录
	public static String getPluginHideDir(){
		// The trailing separator lets callers append a file or folder name directly.
		return SdCardUtils.getExternalStorageDirectory() + File.separator + ".iFlyIME" + 
			   File.separator + PLUGIN_DIR + File.separator;
	}
	
	/**
	 * 获取apk插件
	 * @param context
	 * @param packageName
	 * @param result
	 * @param isGreen
	 * @return
	 */
	public static PluginData getApkPluginData(Context context, String packageName, PluginResult result,  boolean isGreen)
	{
		// The result stays null if the package is not found, has no ApplicationInfo, or the
		// PluginResult cannot read data from the package's source file.
		PluginData apkPlugin = null;
		// Green plug-ins are looked up through GreenPluginUtils and all others through the system
		// package info, so the flag must match how the package was installed.
		PackageInfo pkgInfo = isGreen ? GreenPluginUtils.getPackageInfo(packageName)
				: PackageUtils.getAppPackageInfo(packageName, context);
		if (pkgInfo != null)
		{
			ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
			if (applicationInfo != null)
			{
				String pluginApkPath = applicationInfo.sourceDir;
				apkPlugin = result.getPluginDataFromFile(pluginApkPath);
				if (apkPlugin != null)
				{
					apkPlugin.setPluginPath(pluginApkPath);
					// Path and state 3 are set only when parsing succeeded, so callers never get a
					// half-filled object.
					apkPlugin.setPluginState(3);
				}
			}
		}
		return apkPlugin;
	}

	/**
	 * 获取files目录下的插件根文件夹目录
	 *
	 * @param context
	 * @return
	 */
	public static String getFilesPluginDir(Context context)
	{
		// Root is files/plugin/, which differs from the files/plugins/ root used by
		// getFilesPluginsDir; the two must not be mixed up.
		return FileUtils.getFilesDir(context).getAbsolutePath() + File.separator + PLUGIN_DIR + File.separator;
	}

	/**
	 * 获取files目录下指定插件的文件夹目录
	 *
	 * @param context
	 * @param pluginPkgName
	 * @return
	 */
	public static String getFilesPluginDir(Context context, String pluginPkgName)
	{
		return getFilesPluginDir(context) + pluginPkgName + File.separator;
	}

	/**
	 * 根据包名获取插件在files目录下的存放路径
	 *
	 * @param context
	 * @param mPluginPkgName
	 * @return
	 */
	public static String getPluginPathInFiles(Context context,
			String mPluginPkgName)
	{
		// The APK is named after its package inside its own folder; for package "a.b" this gives
		// <files>/plugins/a.b/a.b.apk.
		return getFilesPluginsPath(context, mPluginPkgName) + mPluginPkgName + SUFFIX_APK;
	}

	/**
	 * 获取指定插件的files/plugins目录
	 *
	 * @param context
	 * @param mPluginPkgName
	 * @return
	 */
	public static String getFilesPluginsPath(Context context,
			String mPluginPkgName)
	{
		return getFilesPluginsDir(context) + mPluginPkgName + File.separator;
	}

	/**
	 * 获取files/plugins根目录
	 *
	 * @param context
	 * @return
	 */
	public static String getFilesPluginsDir(Context context)
	{
		return FileUtils.getFilesDir(context).getAbsolutePath() + File.separator + PLUGINS_DIR + File.separator;
	}

	public static String getPluginInstallPackageDir()
	{
		// Environment's path is joined here with no separator added between it and "plugin".
		return Environment.getSdcardFlyImePath() + PLUGIN_DIR + File.separator + PLUGIN_INSTALL_DIR + File.separator;
	}

	public static String getPluginEnableDir(final String pkgName)
	{
		// One folder per package under .../plugin/enable/, ending with a separator.
		return Environment.getSdcardFlyImePath() + PLUGIN_DIR + File.separator + PLUGIN_ENABLE_DIR + File.separator + pkgName
				+ File.separator;
	}

	/**
	 * 判断文件是否存在于zip中
     *
	 * @param filePath
	 * @param suffix
	 * @return
	 */
	private static boolean isFileExistInZip(String filePath, String suffix)
	{
		// A null path counts as "not found" and never opens a zip.
		if(filePath == null){
			return false;
		}
		boolean isFileExist = false;
		ZipFile zipFile = null;
		try
		{

			zipFile = new ZipFile(new File(filePath));
			Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();

			while (zipEnum.hasMoreElements())
			{
				ZipEntry zipEntry = (ZipEntry) zipEnum.nextElement();
				if (!zipEntry.isDirectory())
				{
					String entryName = zipEntry.getName();
					// Matching is by suffix on the full entry name, so "icon.png" matches
					// "res/hdpi/icon.png" and also "myicon.png". Directories are skipped, and a
					// null suffix never matches.
					if (suffix != null && entryName.endsWith(suffix))
					{
						isFileExist = true;
						break;
					}
				}
			}

		}
		catch (ZipException e)
		{
			isFileExist = false;
		}
		catch (IOException e)
		{
			isFileExist = false;
			// This early return still runs the finally block, so the zip is closed on every path.
			return isFileExist;
		}catch (Exception e) {
			isFileExist = false;
		}finally
		{
			try
			{
				if (zipFile != null)
				{
					zipFile.close();
					zipFile = null;
				}
			}
			catch (IOException e)
			{
			}
		}

		return isFileExist;
	}


	/**
	 * 插件安装完成后，需要判断和修正图标路径
	 * @param context
	 * @param pluginData
	 */
	public static void updateResPathWhenInstalled(Context context, PluginData pluginData)
	{
		// Both icon fields of the summary are overwritten in place; pluginData and its summary
		// must be non-null.
		PluginSummary iPluginSummary = pluginData.getPluginSummary();
		iPluginSummary.mMenuIconPath = getMatchedResPath(context, iPluginSummary, iPluginSummary.mMenuIconPath);
		iPluginSummary.mIconPath = getMatchedResPath(context, iPluginSummary, iPluginSummary.mIconPath);
	}

	//判断和修正资源路径
	private static String getMatchedResPath(Context context, PluginSummary pluginSummary, String resFileName)
	{
		// Null, empty or marker-free names are returned unchanged.
		String resPath = resFileName;
		if (resFileName != null && resFileName.length() != 0){
			if(resFileName.contains(PLUGIN_RES_MARK)){
				//找到匹配的资源文件夹
				String targetResDir = pluginSummary.getMatchedResDir(context);
				// Every occurrence of the marker is replaced with the folder the summary picks for
				// this context.
				resPath = resFileName.replace(PLUGIN_RES_MARK, targetResDir);

				//去除第一个分隔符
				String resDir = resPath;
				String imageName = resDir;
				// Drops one leading separator so the name can be matched against zip entry names,
				// which are relative. For example, "/hdpi/icon.png" is searched as
				// "hdpi/icon.png".
				if(resDir.substring(0, 1).equals(File.separator))
					imageName = resDir.substring(1);
				resPath = imageName;

				//在apk中查找文件，如果没有找到，用默认文件夹替代
				String filesPath = getFilesPluginsPath(context, pluginSummary.mPluginId);
				if (Logging.isDebugLogging())
				{
					Logging.d(TAG, "getMatchedResPath filesPath = " + filesPath + ", resdir = " + resDir + ", pngname = " + imageName);
				}
				// Looks in the plug-in's own APK (mPluginPath), not in the files directory.
				boolean isFile = isFileExistInZip(pluginSummary.mPluginPath, imageName);
				if(!isFile)
				{
					String defaultResDir = pluginSummary.getDefaultResDir(context);
					// The fallback is built from the original name, so it keeps any leading
					// separator and is not checked against the zip.
					resPath = resFileName.replace(PLUGIN_RES_MARK, defaultResDir);
				}
			}
		}
		return resPath;
	}

	/**
	 * Returns null when packagePath is null, no entry matches, the zip cannot be read, or decoding
	 * runs out of memory.
	 */
	public static Bitmap getBitmapFromPluginPackage(String packagePath, String imagePath)
	{
		Bitmap bitmap = null;
		if (packagePath != null)
		{
			InputStream inputStream = null;
			ZipFile zipFile = null;
			try
			{
				zipFile = new ZipFile(new File(packagePath));
				Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
				while (zipEnum.hasMoreElements())
				{
					ZipEntry zipEntry = (ZipEntry) zipEnum.nextElement();
					if (!zipEntry.isDirectory())
					{
						String entryName = zipEntry.getName();
						// The first non-directory entry whose name ends with imagePath is used,
						// the same suffix rule as isFileExistInZip.
						if (imagePath != null && entryName.endsWith(imagePath))
						{
							inputStream = zipFile.getInputStream(zipEntry);
							break;
						}
					}
				}
				// When no entry matched, inputStream is still null here and no bitmap is produced.
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
			catch (ZipException e)
			{
			}catch (IOException e)
			{
			}catch (OutOfMemoryError oom)
			{
			}finally
			{
				// Both the zip and the entry stream are closed whatever happened above, and close
				// failures are ignored.
				try
				{
					if (zipFile != null)
					{
						zipFile.close();
						zipFile = null;
					}
					if (inputStream != null)
					{
						inputStream.close();
						inputStream = null;
					}
				}
				catch (IOException e)
				{
				}
			}
		}
		return bitmap;
	}

	public static ImageUrl getPluginImagePath(String pluginApkPath, String imgPath)
	{
		// Both paths must be non-empty, otherwise null. Only the file name part of imgPath is
		// passed on, so the image is looked up by name inside the APK.
		if(!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(pluginApkPath))
		{
			String fileName = FileUtils.getFileNameFromPath(imgPath);
			ImageUrl iconUrl = ImageLoader.forZipFile(pluginApkPath, null, null, fileName);
			return iconUrl;
		}
		return null;
	}

	public static ImageUrl getPluginImagePathByDir(String pluginApkPath, String dirName, String imgPath, boolean fromAssets)
	{
		if(!TextUtils.isEmpty(imgPath))
		{
			// Asset images use imgPath as given and ignore the APK path and dirName. Zip images
			// are looked up by file name within dirName of the APK.
			if (fromAssets)
			{
				ImageUrl iconUrl = ImageLoader.forAssets(imgPath);
				return iconUrl;
			}
			else
			{
				String fileName = FileUtils.getFileNameFromPath(imgPath);
				ImageUrl iconUrl = ImageLoader.forZipFile(pluginApkPath, dirName,null, fileName);
				return iconUrl;
			}
		}
		return null;
	}

	public static boolean checkFileExist(PluginSummary pSummary)
	{
		// True only for a non-null summary whose non-empty plug-in path exists on disk.
		if (pSummary == null || TextUtils.isEmpty(pSummary.mPluginPath) || !FileUtils.isExist(pSummary.mPluginPath))
		{
			return false;
		}
		return true;
	}

	public static boolean openApkByPkgName(Context ctx, final String pkgname, String activity, Bundle bundle)
	{
		boolean isLunchApp = false;
		try
		{
			// Packages installed on the system are tried first. The green-plug-in route is used
			// only when the system does not have the package.
			if (PackageUtils.isPackageInstalled(ctx, pkgname))
			{
				Intent intent = null;

				// With an explicit activity the bundle goes along as extras. Without one, the
				// package's launch intent is used and the bundle is not sent.
				if (activity != null)
				{
					intent = new Intent();
					intent.setComponent(new ComponentName(pkgname, activity));
					intent.putExtras(bundle);
				}
				else
				{
					intent = ctx.getPackageManager().getLaunchIntentForPackage(pkgname);
				}
				if (intent != null)
				{
					// Starts only when the intent resolves, so a missing activity gives false
					// instead of an exception from startActivity.
					if (IntentUtils.isExistIntent(ctx, intent))
					{
						// NEW_TASK lets the start work from a non-Activity context. CLEAR_TOP with
						// SINGLE_TOP reuses a running instance instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_SINGLE_TOP);
						ctx.startActivity(intent);
						isLunchApp = true;
					}
				}
			}
			else if (GreenPluginUtils.isGreenInstallByPackageName(pkgname))
			{
				GreenPluginUtils.openApkByPkgName(pkgname);
				// Reported as launched once GreenPluginUtils is called; its own outcome is not
				// checked.
				isLunchApp = true;
			}
		}
		catch (Exception e)
		{
		}
		// Any exception along the way leaves the result false.
		return isLunchApp;
	}

	public static void showErrorToast(final Context ctx, int errorCode)
	{
		String errorMsg = getPluginErrorMsg(ctx,errorCode);
		// Codes with no mapped text give null, so no toast is shown for them.
		if (!TextUtils.isEmpty(errorMsg))
		{
			ToastUtils.showToastTip(ctx, null, errorMsg);
		}
	}

	private static String getPluginErrorMsg(Context ctx,int errorCode)
	{
		String msg = null;

		switch (errorCode)
		{
		case PluginErrorCode.ERROR_FILE_DAMAGE:
			msg = ctx.getString(StringRes.plugin_file_damage);
			break;
		case PluginErrorCode.ERROR_VERSION_HIGH:
			msg = ctx.getString(StringRes.plugin_ERROR_VERSION_HIGH);
			break;
		case PluginErrorCode.ERROR_EXIST_HIGH_VERSION:
			msg = ctx.getString(StringRes.plugin_ERROR_EXIST_HIGH_VERSION);
			break;
		case PluginErrorCode.ERROR_CERTIFICATE_FAIL:
			msg = ctx.getString(StringRes.plugin_cert_fail);
			break;
		case PluginErrorCode.ERROR_SDCARD_NOEXIST:
			msg = ctx.getString(StringRes.setting_sdcard_not_exist);
			break;
		case PluginErrorCode.ERROR_INVALID_SDK:
			msg = ctx.getString(StringRes.plugin_phone_sdk_invalid);
			break;
		case PluginErrorCode.ERROR_COPY_FAIL:
			msg = ctx.getString(StringRes.plugin_ERROR_COPY_FAIL);
			break;
		case PluginErrorCode.ERROR_NO_MEMORY_PLUGIN_DATA:
			msg = ctx.getString(StringRes.plugin_ERROR_NO_MEMORY_PLUGIN_DATA);
			break;
		case PluginErrorCode.ERROR_UNKNOWN:
			msg = ctx.getString(StringRes.skin_toast_enable_failed);
			break;
		}
		if (!TextUtils.isEmpty(msg))
		{
			// The numeric code is appended to the text, e.g. "<message>(5)" for code 5, so one
			// message string can cover several codes.
			msg = msg + "(" + errorCode + ")";
		}

		return msg;
	}

	/**
	 * Always sends the opcode. Package name and version name are added only when non-empty, and
	 * nothing is sent for a null PackageInfo.
	 */
	public static void collectAndUploadGpUninstallLog(String opcode, PackageInfo packageInfo)
	{
		if (packageInfo != null)
		{
			String pluginPkgName = packageInfo.packageName;
			String pluginVerName = packageInfo.versionName;
			Map<String, String> map = new HashMap<String, String>();
			map.put("opcode", opcode);
			if (!TextUtils.isEmpty(pluginPkgName))
			{
				map.put("d_pluginid", pluginPkgName);
			}
			if (!TextUtils.isEmpty(pluginVerName))
			{
				map.put("d_pluginversion", pluginVerName);
			}
			LogAgent.collectOpLog(map, "oplog_rt");
		}
	}

	/**
	 * Same body as the uninstall log; only the caller's opcode tells the two events apart.
	 */
	public static void collectAndUploadGpInstallLog(String opcode,
			PackageInfo packageInfo)
	{
		if (packageInfo != null)
		{
			String pluginPkgName = packageInfo.packageName;
			String pluginVerName = packageInfo.versionName;
			Map<String, String> map = new HashMap<String, String>();
			map.put("opcode", opcode);
			if (!TextUtils.isEmpty(pluginPkgName))
			{
				map.put("d_pluginid", pluginPkgName);
			}
			if (!TextUtils.isEmpty(pluginVerName))
			{
				map.put("d_pluginversion", pluginVerName);
			}
			LogAgent.collectOpLog(map, "oplog_rt");
		}
	}

	public static void collectDownloadStat(Context context, String url, int source){
		if(!TextUtils.isEmpty(url)){
		    // Nothing is posted for an empty URL or when the network is down; the event is dropped
		    // rather than queued.
		    if(NetworkUtils.isNetworkAvailable(context)){
			    // Query parameters are added with "?", so url must not already carry a query. For
			    // source 5 this posts url?gid=12&rid=5&atm=<current ms>&a=download.
			    StatisticsHelper.postStatistics(url + "?gid=12&rid=" + source + 
					  "&atm=" + System.currentTimeMillis() + "&a=download");
		    }
		}
	}

	public static boolean isApkPlugin(int pluginType){
		return (pluginType & APK_MASK) == APK_MASK;
	}

	public static String getClipBoardDir(Context context)
	{
		// The clipboard data lives under files/plugin/ in a folder named by a fixed identifier
		// rather than a package name.
		String dir = getFilesPluginDir(context, "08734f88-c932-11e4-8830-0800200c9a66");
		return dir;
	}
	
	public static boolean isPluginInAssets(String pluginId)
	{
		// Only these three package names count as bundled in assets; every other id gives false.
		return TextUtils.equals(PLUGIN_PKGNAME_MUSICKEYBOARD, pluginId) ||
			   TextUtils.equals(PLUGIN_PKGNAME_PRETEND, pluginId) || 
			   TextUtils.equals(PLUGIN_PKGNAME_HANDWRITE, pluginId);
	}

	/**
	 * A null data object is treated as valid (returns false).
	 */
	public static boolean isPluginDataInvalid(PluginData data){
		if(data != null){
			String pluginPath = data.getPluginPath();
			// Invalid means either of two cases. The first is an empty path on a non-fake plug-in.
			// The second is a non-empty path that is missing on disk or lies outside
			// files/plugins. For example, a fake plug-in with no path is valid, but an existing
			// APK under files/plugin/ is invalid.
			return TextUtils.isEmpty(pluginPath) && !data.isFake() || 
					    !TextUtils.isEmpty(pluginPath) && (!FileUtils.isExist(pluginPath) || !pluginPath.contains(PluginUtils.FILES_PLUGINS_DIR));
		}
		return false;
	}
}
