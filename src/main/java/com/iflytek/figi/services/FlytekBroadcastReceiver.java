/*
 * Broadcast receiver base that exposes the framework bundle context and a service lookup by PID.
 */
package com.iflytek.figi.services;

import android.content.BroadcastReceiver;

import app.Framework;

import com.iflytek.figi.osgi.BundleContext;

/**
 * 插件化Broadcast基类，如需集成PlatForm，请继承本类<br/>
 * 注意AndroidManifest中注册Broadcast<br/>
 *
 */
public abstract class FlytekBroadcastReceiver extends BroadcastReceiver {
	protected BundleContext getBundleContext(){
		return Framework.getBundleContext();
	}
	
	protected Object getService(String servicePID){
		// Uses the bundle context's synchronous lookup; callers cast the returned object.
		return getBundleContext().getServiceSync(servicePID);
	}
}
