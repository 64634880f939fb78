/*
 * Enables and disables plugins through CorePlugins for a given PluginData, and on success records
 * the new state and hands the same object to the PluginProcessListener, first to the data pool and
 * then to the database. Each of these calls returns 0 on success and ERROR_UNKNOWN otherwise.
 * Plugin lookup and connection registration pass straight through to CorePlugins.
 */
package com.iflytek.inputmethod.plugin.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.coreplugin.CorePlugins;
import com.iflytek.coreplugin.EnableResult;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.coreplugin.Plugin;
import com.iflytek.coreplugin.PluginConnection;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.constant.PluginErrorCode;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginProcessListener;

import java.io.File;
import java.io.FileNotFoundException;

public class ImePluginMgr {

	private static final String TAG = "ImePluginMgr";

	private Context mContext;

	private PluginProcessListener mListener;

	/**
	 * The listener must be non-null, since both the enable and disable success paths call it
	 * without a check.
	 */
	public ImePluginMgr(Context mContext, PluginProcessListener mListener) {
		this.mContext = mContext;
		this.mListener = mListener;
	}

	public int enable(PluginData pluginData) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "enable(): pluginData = " + pluginData);
		}
		String pluginId = pluginData.getPluginId();
		String pluginPath = pluginData.getPluginPath();
		// The dex optimization directory is derived per plugin id from the context, which is the
		// only use of mContext.
		String dexOptPath = PluginUtils.getFilesPluginsPath(mContext, pluginId);
		// Both paths are needed before CorePlugins is called; an empty one is reported without
		// throwing and returns the error code ERROR_UNKNOWN.
		if (TextUtils.isEmpty(pluginPath) || TextUtils.isEmpty(dexOptPath)) {
			CrashHelper.throwCatchException(new RuntimeException(
					"ImePluginMgr enable error " + pluginPath,
					new FileNotFoundException("pluginPath = " + pluginPath + ", dexOptPath = " + dexOptPath)));
			return PluginErrorCode.ERROR_UNKNOWN;
		}

		EnableResult result = CorePlugins.enable(pluginId, new File(pluginPath), new File(dexOptPath));
		if (result.isSuccess()) {
			// Enable stores state code 2 and disable stores 1, and the object is then cached
			// before it is persisted.
			pluginData.setPluginState(2);
			mListener.addToDataPool(pluginId, pluginData);
			mListener.updatePlugin2Db(pluginData);
			return 0;
		}

		// A failure is reported with the CorePlugins result code and its throwable as the cause,
		// then returned as an error code rather than thrown.
		CrashHelper.throwCatchException(new RuntimeException("CorePlugins enable code = " + result.getCode(),
				result.getThrowable()));
		return PluginErrorCode.ERROR_UNKNOWN;
	}

	public int disable(PluginData pluginData) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "disable()");
		}
		String pluginId = pluginData.getPluginId();
		// Unlike enable, a failed disable returns the error without any crash report.
		if (CorePlugins.disable(pluginId).isSuccess()) {
			pluginData.setPluginState(1);
			mListener.addToDataPool(pluginId, pluginData);
			mListener.updatePlugin2Db(pluginData);
			return 0;
		}

		return PluginErrorCode.ERROR_UNKNOWN;
	}

	public int uninstall(PluginData pluginData) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "uninstall()");
		}
		String pluginId = pluginData.getPluginId();
		Plugin plugin = CorePlugins.getPlugin(pluginId);
		// A plugin that is missing or already disabled counts as uninstalled with result 0; only a
		// failed disable returns ERROR_UNKNOWN.
		if (plugin != null && plugin.isEnabled()) {
			// 如果是启用的，先禁用
			if (!CorePlugins.disable(pluginId).isSuccess()) {
				return PluginErrorCode.ERROR_UNKNOWN;
			}
		}
		return 0;
	}

	public IPlugin getPlugin(String pluginId) {
		return CorePlugins.getImplementation(pluginId);
	}

	/**
	 * Connections are registered by plugin class name but removed by the connection object itself.
	 */
	public void registerPluginConnection(String pluginClsName, PluginConnection connection) {
		CorePlugins.register(pluginClsName, connection);
	}

	public void removePluginConnection(PluginConnection connection) {
		CorePlugins.unregister(connection);
	}

	/**
	 * The body is empty, so calling this has no effect.
	 */
	public void release() {

	}
}
