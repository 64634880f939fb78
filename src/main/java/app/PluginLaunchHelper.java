/*
 * Sends a plugin request to a screen or action: the plugin list when no package is given, a toast
 * when external storage is unavailable, the app itself when installed, a direct open for
 * green-installed packages, an install of a downloaded third-party APK, and otherwise the plugin
 * detail page. The list and detail screens are started through the IImeShow proxy rather than the
 * context.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

/**
 * Plugin action helpers.
 */
public class PluginLaunchHelper {
	/**
	 * Launch an installed application or open plugin details/install flow.
	 *
	 * @param activity hosting activity-like context
	 * @param imeShow	   IME launch proxy
	 * @param provider	  plugin data provider
	 * @param packageName target plugin package name
	 */
	public static void launchPlugin(Context activity, IImeShow imeShow, IPluginWrapper provider,
									String packageName) {
		// An empty or null package opens the plugin list with view_source "-102" and skips the
		// storage check.
		if (TextUtils.isEmpty(packageName)) {
			Intent intent = new Intent(activity, PluginActivity.class);
			intent.putExtra("view_source", String.valueOf(-102));
			imeShow.launchActivity(intent);
			return;
		}

		// Without external storage only a toast is shown; nothing is launched or installed.
		if (!SdCardUtils.checkSDCardStatus()) {
			Toast.makeText(activity, StringRes3.setting_sdcard_not_exist, Toast.LENGTH_SHORT).show();
		} else if (PackageUtils.isPackageInstalled(activity, packageName)) { // 安装
			PackageUtils.launchInstalledSoftWare(activity, packageName, true);
		} else { // 没有安装 “第三方”应用
			// Green-installed packages are opened directly and the provider is never consulted.
			if (GreenPluginUtils.isGreenInstallByPackageName(packageName)) {
				GreenPluginUtils.openApkByPkgName(packageName);
				return;
			}
			if (provider != null) {
				PluginData pd = provider.getPluginData(packageName);
				// Installs only when the provider knows the package, its summary marks it as a
				// third-party APK plugin and the file at its plugin path exists; the installer is
				// given the path PluginUtils derives for the package, not getPluginPath.
				if (pd != null && pd.getPluginSummary() != null && pd.getPluginSummary().isThirdApkPlugin() && FileUtils.isExist(pd.getPluginPath())) {
					String installpath = PluginUtils.getPluginPathInFiles(activity, packageName);
					CommonSettingUtils.installApplication(activity, installpath);
				} else {
					openPluginDetail(activity, imeShow, packageName);
				}
			} else {
				openPluginDetail(activity, imeShow, packageName);
			}
		}
	}

	/**
	 * Open the plugin detail page.
	 */
	public static void openPluginDetail(Context activity, IImeShow imeShow, String packageName) {
		// Extras carry the package under key_plugin_package, the DetailView view type and a fixed
		// download_origin value.
		Intent intent = new Intent(activity, PluginDetailActivity.class);
		intent.putExtra("key_plugin_package", packageName);
		intent.putExtra("key_view_type", "DetailView");
		intent.putExtra("download_origin", "from_notice_plugin");
		imeShow.launchActivity(intent);
	}
}
