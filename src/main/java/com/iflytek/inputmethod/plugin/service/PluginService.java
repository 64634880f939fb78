/*
 * A bound service that creates one PluginServiceBinder in onCreate, returns that same binder from
 * onBind, and destroys it in onDestroy.
 */
package com.iflytek.inputmethod.plugin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 
 * 引导插件服务.
 */
public class PluginService extends Service {
	
	/** The plugin binder. */
	private PluginServiceBinder pluginBinder;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Both arguments are this service, and the binder exists before onBind can return it.
		pluginBinder = new PluginServiceBinder(this, this);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return pluginBinder;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the binder after the platform teardown.
		pluginBinder.destroy();
	}
	
}
