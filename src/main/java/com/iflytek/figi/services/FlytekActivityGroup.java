/*
 * ActivityGroup base with the same framework hooks as the other plugin activities: a wrapped base
 * context, lifecycle reports to the framework activity manager, hooked result launches, the
 * bundle's application context and bundle installs. The destroyed flag and kill delay support
 * onDestroy's report.
 */
package com.iflytek.figi.services;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.BundleLocator;
import app.Framework;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.osgi.BundleContext;

/**
 * tabActivity 支持
 *
 */
public abstract class FlytekActivityGroup extends ActivityGroup {
	private final String tag = getClass().getSimpleName();
	private boolean destroyed=false;
	
	private BundleLocator activityManager;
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
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options){
        // The callback is always supplied, so the null startContext is never consulted. Calling
        // super avoids recursing into this override.
        ActivityOrServiceHook.startActivityInternal(tag, this, intent, requestCode, options,
                new ActivityOrServiceHook.StartActivityCallBack() {
                    @Override
                    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
                       
                        FlytekActivityGroup.super.startActivityForResult(intent, requestCode, bundle);
                    }
                }, null);
    }


    @Override
    public Context getApplicationContext() {
        Context context = Framework.getBundleContext().getApplicationContext();
        return context;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.onActivityResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Set after super.onDestroy, so the superclass teardown still sees false.
       destroyed = true;
        activityManager.onActivityDestroyed(getClass().getName(), getKillDelayTime());
    }

    /**
     * onDestroy时交给Activity管理器的延时。<br/>
     * @return 单位毫秒,默认500ms
     *
     */
    protected long getKillDelayTime() {
        // Default of 500 ms; override it to change the delay sent with the destroy report.
        return 500;
    }

    protected void installBundle(String url, BundleInstallCallback callback) {
        // The first argument is fixed at 0.
        Framework.installBundle(0, url, callback);
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }
    
    protected BundleContext getBundleContext() {
        return Framework.getBundleContext();
    }

}
