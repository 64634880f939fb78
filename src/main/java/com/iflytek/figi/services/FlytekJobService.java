/*
 * JobService base that serves resources and assets from the application context and exposes the
 * framework bundle context.
 */
package com.iflytek.figi.services;

import android.annotation.TargetApi;
import android.app.job.JobService;
import android.content.res.AssetManager;
import android.content.res.Resources;

import app.Framework;

import com.iflytek.figi.osgi.BundleContext;

/**
 * JobService exists only from API 21.
 */
@TargetApi(21)
public abstract class FlytekJobService extends JobService {
	protected BundleContext getBundleContext(){
		return Framework.getBundleContext();
	}

	
	@Override
	public Resources getResources() {
		// Taken from the application context rather than the service's own base context.
		return getApplicationContext().getResources();
	}
	@Override
	public AssetManager getAssets() {
		return getApplicationContext().getAssets();
	};
}
