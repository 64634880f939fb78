/*
 * PreferenceActivity base with the plugin framework hooks: a wrapped base context, lifecycle
 * reports to the framework activity manager, result launches routed through ActivityOrServiceHook,
 * the bundle's application context and bundle installs. Unlike the other activity bases, it keeps
 * no destroyed flag and has no overridable kill delay.
 */
package com.iflytek.figi.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.BundleLocator;
import app.Framework;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.osgi.BundleContext;

/**
 * 插件化PreferenceActivity基类，所有需要集成PlatForm的类都请继承自该类
 *
 */
@SuppressWarnings("deprecation")
public abstract class FlytekPreferenceActivity extends PreferenceActivity {
	private final String tag = getClass().getSimpleName();
	private BundleLocator activityManager;
	protected BundleContext getBundleContext(){
		return Framework.getBundleContext();
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		// A null wrap result keeps the original base context.
		Context obj = Framework.wrapBaseContext(this, newBase);
		if(obj!=null){
			super.attachBaseContext(obj);
		}else{
			super.attachBaseContext(newBase);
		}	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume and onDestroy dereference this field, so they rely on onCreate having run.
		activityManager = Framework.getActivityManager();
		activityManager.onActivityCreated(getClass().getName());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		activityManager.onActivityResumed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The 500 ms delay is fixed here; subclasses can change it only by overriding onDestroy.
		activityManager.onActivityDestroyed(getClass().getName(), 500);
	}
	@Override
	public Context getApplicationContext() {
		Context context = Framework.getBundleContext().getApplicationContext();
		return context;
	}
	
	protected void installBundle(String url, BundleInstallCallback callback){
		// The first argument is fixed at 0.
		Framework.installBundle(0, url, callback);
	}

	@Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options){
        // The callback is always supplied, so the null startContext is unused. Calling super
        // avoids recursing into this override.
        ActivityOrServiceHook.startActivityInternal(tag, this, intent, requestCode, options,
                new ActivityOrServiceHook.StartActivityCallBack() {
                    @Override
                    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
                      
						FlytekPreferenceActivity.super.startActivityForResult(intent, requestCode, bundle);
                    }
                }, null);
    }
	

}
