/*
 * Opens a fixed external app from the input method or, failing that, its plugin detail page.
 * launchOrInstall checks installation first: when the app is missing it shows the detail page for
 * installing if a network is available, and a toast otherwise. When the app is present it tries
 * openVnoteApp and falls back to the detail page marked as installed.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class YujiLauncher {

	public static void launchOrInstall(Context context) {
		if (!PackageUtils.isPackageInstalled(context, "com.iflytek.vflynote")) {
			if (NetworkUtils.isNetworkAvailable(context)) {
				openDetailPage(context, false);
			} else {
				ToastUtils.show(context, StringRes3.no_vnote_neither_network, false);
			}
		} else {
			boolean openVnote = openVnoteApp(context);
			if (!openVnote) {
				openDetailPage(context, true);
			}
		}
	}

	public static boolean openVnoteApp(Context context) {
		boolean openVnote = false;
		try {
			// If the package info lookup yields null, reading versionCode throws and the catch
			// turns it into false, as it does for a failed startActivity.
			PackageInfo packageInfo = PackageUtils.getAppPackageInfo("com.iflytek.vflynote", context);
			int yujiVersion = packageInfo.versionCode;
			// newer versions are opened through their deep link, older ones through the launcher intent
			if (yujiVersion > 249) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// REORDER_TO_FRONT brings an existing activity forward rather than stacking a
				// new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.setData(Uri.parse("xfyuji://dl/home?from=ime"));
				context.startActivity(intent);
			} else {
				PackageManager packageManager = context.getPackageManager();
				// Returning here keeps the result false, because it only becomes true after an
				// activity has been started.
				if (packageManager == null) {
					return openVnote;
				}
				Intent intent = packageManager.getLaunchIntentForPackage("com.iflytek.vflynote");
				if (intent == null) {
					return openVnote;
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			}
			openVnote = true;
		} catch (Exception e) {
			openVnote = false;
		}

		return openVnote;
	}

	public static void openDetailPage(Context context, boolean isInstalled) {
		NetPluginSummary netPluginSummary = new NetPluginSummary();
		netPluginSummary.mPluginId = "com.iflytek.vflynote";
		// The summary carries only the package id, so the detail page receives a net item built
		// from that id alone.
		PluginListItem pli = PluginListItem.createNet(netPluginSummary);

		Bundle bundle = new Bundle();
		// The summary is null when the item has no plugin data.
		PluginSummary summary = pli.getPluginData() != null ? pli.getPluginData().getPluginSummary() : null;
		bundle.putParcelable("plugin_summary", summary);
		bundle.putInt("plugin_show_state", pli.getState());
		bundle.putBoolean("plugin_is_local", pli.isLocal());
		bundle.putBoolean("plugin_is_update", pli.isNetUpdated());
		bundle.putParcelable("plugin_update_info", pli.getNetSummary());

		Intent intent = new Intent(context, PluginDetailActivity.class);
		intent.putExtra("key_plugin_package", pli.getSummary().mPluginId);
		intent.putExtra("key_view_type", "DetailView");
		intent.putExtra("plugin_default_bundle", bundle);
		// 从输入法启动一键安装语记
		intent.putExtra("install_yuji", !isInstalled);
		// 安装后启动yuji
		intent.putExtra("launch_yuji", isInstalled);
		context.startActivity(intent);
	}
}
