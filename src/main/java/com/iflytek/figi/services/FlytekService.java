package com.iflytek.figi.services;

import android.app.Service;
import android.content.Context;

import app.Framework;

import com.iflytek.figi.osgi.BundleContext;

/**
 * 插件化Service基类，如需集成PlatForm，请继承本类<br/>
 * 注意AndroidManifest中注册Service<br/>
 * Runs on the context of the bundle it belongs to and reaches the framework through
 * getBundleContext.
 */
public abstract class FlytekService extends Service {

	/**
	 * This runs before onCreate, so the service works on the bundle's context from the start.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		// A null result from wrapBaseContext means no wrapping, and the plain base context is
		// used.
		Context obj = Framework.wrapBaseContext(this, newBase);
		super.attachBaseContext(obj != null ? obj : newBase);
	}

	protected BundleContext getBundleContext() {
		return Framework.getBundleContext();
	}
}
