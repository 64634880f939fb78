/*
 * Installs finished downloads and reports the outcome. onCreate builds the binder and notifier and
 * binds PluginService, so type 14 downloads can reach a PluginInstaller; onDestroy unbinds.
 * installDownload dispatches on the download's type. Some types install synchronously and return a
 * code. Skin, layout and resource installs, and plugin installs that reach an installer, return -2
 * and report later through callback objects. The completion paths post message 2 to the handler
 * when the info is visible and the result is non-negative; otherwise they cancel the notification
 * and drop the install record. They then broadcast install_complete with the result.
 */
package com.iflytek.inputmethod.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.iflytek.download.DownloadInfo;
import com.iflytek.inputmethod.install.InstallManager;
import com.iflytek.inputmethod.install.ThemeInfo;
import com.iflytek.inputmethod.newui.entity.constants.PathConstants;
import com.iflytek.inputmethod.newui.view.skin.SkinManager;
import com.iflytek.inputmethod.plugin.interfaces.PluginInstaller;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.process.impl.ResourcePaths;
import com.iflytek.util.ZipUtils;

import java.io.File;

public class DownloadHandlerService extends Service
{
	/**
	 * Returned from onBind; onInstallResult also uses it to cancel notifications for types 3 and
	 * 8.
	 */
	DownloadBinder binder;

	/**
	 * Gets message 2 with arg1 set to the download type, arg2 to the install result and obj to the
	 * DownloadInfo.
	 */
	Handler handler = new DownloadMessageHandler(this);

	DownloadNotifier notifier;
	
	/**
	 * True only when bindService succeeded; onDestroy unbinds only when it is set.
	 */
	private boolean pluginBound;
	private PluginServiceConnection pluginConnection;
	/**
	 * Null until the plugin connection supplies it; before that, type 14 installs return 255.
	 */
	PluginServiceBinder pluginService;

	static void onInstallStarted(DownloadHandlerService service, DownloadInfo info)
	{
		service.notifier.showInstallingNotification(info);
		service.notifier.removeInstallRecord(info.getId());
	}

	static void onInstallResult(DownloadHandlerService service, DownloadInfo info, int result)
	{
		service.notifier.showResultNotification(info, result);
		service.notifier.removeInstallRecord(info.getId());
		int type = info.getType();
		if(type == 8 || type == 3)
		{
			service.binder.cancelNotification(info.getId());
		}
	}

	/**
	 * Same flow as onInstallComplete, except that the broadcast also carries plugin_id.
	 */
	static void onPluginInstallComplete(DownloadHandlerService service, DownloadInfo info, int result, String pluginId)
	{
		if(info.isVisibility() && result >= 0)
		{
			service.handler.sendMessage(service.handler.obtainMessage(2, info.getType(), result, info));
		}
		else
		{
			service.notifier.cancelNotification(info.getId());
			service.notifier.removeInstallRecord(info.getId());
		}

		Intent in = new Intent();
		in.setAction("com.iflytek.inputmethod.action.install_complete");
		in.putExtra("install_result", result);
		in.putExtra("install_type", info.getType());
		in.putExtra("id", info.getId());
		in.putExtra("file_path", info.getFilePath());
		in.putExtra("url", info.getUrl());
		in.putExtra("plugin_id", pluginId);
		service.sendBroadcast(in);
	}

	static void installTheme(DownloadHandlerService service, DownloadInfo info, ThemeInfo theme)
	{
		String themeName = theme.name;
		// The theme path is ROOT_PATH followed by "theme", the file separator and the theme name;
		// a theme named "blue" gives ROOT_PATH + "theme/blue" where the separator is "/".
		StringBuilder builder = new StringBuilder();
		builder.append(PathConstants.ROOT_PATH);
		builder.append("theme");
		builder.append(File.separator).append(themeName);
		String themePath = builder.toString();
		SkinManager.getInstance().loadTheme(themePath, false, new ThemeInstallCallback(service, info));
	}

	// 返回安装结果；-2 表示异步安装，结果由回调通知
	static int installDownload(DownloadHandlerService service, DownloadInfo info)
	{
		// Starts at 255, so type 14 reports failure unless both the plugin service and its
		// installer are present.
		int pluginResult = 255;
		// Stays 0 for types 3 and 8, where installApk gives no code, and for any type not listed.
		int result = 0;
		String filePath = info.getFilePath();
		switch(info.getType())
		{
		case 1:
			SkinManager.getInstance().installSkin(filePath, false, new SkinInstallCallback(service, info));
			result = -2;
			break;
		case 3:
		case 8:
			InstallManager.installApk(service, filePath);
			break;
		case 5:
			result = InstallManager.getInstance().installPending();
			break;
		case 6:
			result = InstallManager.getInstance().installFile(filePath);
			break;
		case 7:
			SkinManager.getInstance().installLayout(filePath, false, new LayoutInstallCallback(service, info));
			result = -2;
			break;
		case 9:
			SkinManager.getInstance().installResource(filePath, false, new ResourceInstallCallback(service, info));
			result = -2;
			break;
		case 13:
			InstallManager.getInstance();
			// The archive is deleted whether unzipping to UNZIP_DIR succeeded or not; only a
			// failure changes the result to 255.
			if(!ZipUtils.unZip(filePath, ResourcePaths.UNZIP_DIR))
			{
				result = 255;
			}
			new File(filePath).delete();
			break;
		case 14:
			String pluginFilePath = info.getFilePath();
			if(service.pluginService != null)
			{
				PluginInstaller installer = service.pluginService.getPluginInstaller();
				if(installer != null)
				{
					installer.install(pluginFilePath, new PluginInstallCallback(service, info), false);
					pluginResult = -2;
				}
			}
			result = pluginResult;
			break;
		case 15:
			InstallManager installManager = InstallManager.getInstance();
			info.getUrl();
			result = installManager.installPackage(filePath);
			break;
		default:
			break;
		}
		return result;
	}

	static void onInstallComplete(DownloadHandlerService service, DownloadInfo info, int result)
	{
		if(info.isVisibility() && result >= 0)
		{
			service.handler.sendMessage(service.handler.obtainMessage(2, info.getType(), result, info));
		}
		else
		{
			service.notifier.cancelNotification(info.getId());
			service.notifier.removeInstallRecord(info.getId());
		}

		Intent in = new Intent();
		in.setAction("com.iflytek.inputmethod.action.install_complete");
		in.putExtra("install_result", result);
		in.putExtra("install_type", info.getType());
		in.putExtra("id", info.getId());
		in.putExtra("file_path", info.getFilePath());
		in.putExtra("url", info.getUrl());
		service.sendBroadcast(in);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		binder = new DownloadBinder(this);
		notifier = new DownloadNotifier(this);
		
		if(!pluginBound)
		{
			if(pluginConnection == null)
			{
				pluginConnection = new PluginServiceConnection(this);
			}
			// BIND_AUTO_CREATE starts PluginService if needed, and pluginBound records whether the
			// bind succeeded.
			pluginBound = bindService(new Intent(this, PluginService.class),
					pluginConnection, BIND_AUTO_CREATE);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Unbinds only a connection that was really bound, then clears the flag so a repeat call
		// does nothing.
		if(pluginBound)
		{
			unbindService(pluginConnection);
			pluginBound = false;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	/**
	 * The start broadcast carries the id and the type under the key "type", while the completion
	 * broadcasts use "install_type".
	 */
	public final void sendInstallStartBroadcast(DownloadInfo info)
	{
		Intent in = new Intent();
		in.setAction("com.iflytek.inputmethod.action.install_start");
		in.putExtra("id", info.getId());
		in.putExtra("type", info.getType());
		sendBroadcast(in);
	}
}
