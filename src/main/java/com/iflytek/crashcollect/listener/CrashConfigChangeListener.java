/*
 * Receives configuration lists from the stats SDK and copies the first map into the shared
 * MimosaConfig. It then registers or unregisters the Mimosa receiver so that it matches the
 * config's enabled state. The constructor keeps the application context when one is available
 * rather than the context passed in; with a null context every change is ignored.
 */
package com.iflytek.crashcollect.listener;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.crashcollect.helper.process.ProcessHelper;
import com.iflytek.crashcollect.mimosa.MimosaConfig;
import com.iflytek.crashcollect.mimosa.MimosaReceiver;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 配置变化监听
 */
public class CrashConfigChangeListener implements IConfigChangeListener {

	private Context context;

	public CrashConfigChangeListener(Context context) {
		if (context == null && Logging.isDebugLogging()) {
			Logging.d("crashcollector_CrashConfigChangeListener",
					"context is null, maybe occur exception!");
		}
		if (context != null) {
			Context applicationContext = context.getApplicationContext();
			if (applicationContext != null) {
				context = applicationContext;
			}
		}
		this.context = context;
	}

	@Override
	public void onConfigChange(List<Map<String, String>> list) {
		if (Logging.isDebugLogging()) {
			Logging.d("crashcollector_CrashConfigChangeListener", "config from stassdk is " + list);
		}
		// Only the map at index 0 is used; an empty list, a null context or the UserStrategy flag
		// being off leaves both the config and the receiver untouched.
		if (context != null && list != null && !list.isEmpty() && UserStrategy.isEnableShrinkHawProcess()) {
			MimosaConfig config = MimosaConfig.getInstance(context);
			applyConfig(list.get(0), config);
			if (Logging.isDebugLogging()) {
				Logging.d("crashcollector_CrashConfigChangeListener", "update in process: " + ProcessHelper.getProcessName(android.os.Process.myPid(), context));
			}
			if (!config.isEnabled()) {
				MimosaReceiver.unregister(context);
			} else {
				MimosaReceiver.register(context);
			}
		}
	}

	/**
	 * Each key/value pair goes to cfg.put in the map's iteration order; an empty map changes
	 * nothing.
	 */
	private void applyConfig(Map<String, String> map, MimosaConfig cfg) {
		if (map.isEmpty() || cfg == null) {
			return;
		}
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			cfg.put(entry.getKey(), entry.getValue());
		}
	}
}
