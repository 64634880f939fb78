/*
 * Base activity that joins the plugin framework. It swaps in a framework-wrapped base context,
 * reports create, resume and destroy to the framework's activity manager, and routes result
 * launches through ActivityOrServiceHook. Subclasses get the bundle's application context, bundle
 * installs and a destroyed flag. resetTheme rebinds the activity's theme and resources to the
 * framework's theme resources.
 */
package com.iflytek.figi.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import app.BundleLocator;
import app.ThemeResources;
import app.ResourcesContextWrapper;
import app.FieldAccessor;
import app.Framework;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.osgi.BundleContext;

/**
 * 插件化Activity基类，如需集成PlatForm，请继承本类<br/>
 * 注意AndroidManifest中注册Activity<br/>
 *
 */
public abstract class FlytekActivity extends Activity {
	/**
	 * Thirty seconds, much longer than the 500 ms used by the other activity base classes.
	 */
	private static final long ON_KEYCODE_BACK_DELAY_TIME = 30000;
	private final String mTAG = getClass().getSimpleName();
	private BundleLocator mActivityManager;
	private boolean mDestroy = false;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// A null wrap result falls back to the unwrapped context, so super always receives one.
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
		// onResume and onDestroy dereference this field, so they assume onCreate has run.
		mActivityManager = Framework.getActivityManager();
		mActivityManager.onActivityCreated(getClass().getName());
	}

	@Override
	public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options){
		// A callback is always supplied, so the null startContext is never used. Calling super
		// inside it avoids re-entering this override.
		ActivityOrServiceHook.startActivityInternal(mTAG, FlytekActivity.this, intent, requestCode, options,

				new ActivityOrServiceHook.StartActivityCallBack(){

                    @Override
                    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {

                        FlytekActivity.super.startActivityForResult(intent, requestCode, bundle);
                    }
                } , null);
	}
	
	public void resetTheme(){
		ThemeResources bc = Framework.getRuntime().getThemeResources();
		if(bc!=null){
			// Clearing the cached theme lets getTheme rebuild it from the newly installed
			// resources.
			FieldAccessor<ContextThemeWrapper, Resources.Theme> applyThemes = bc.getFieldAccessors().themeWrapperTheme();
			if(applyThemes!=null){
			applyThemes.set(this, null);
			}
			FieldAccessor<ContextThemeWrapper, Resources> applyMethod1 = bc.getFieldAccessors().themeWrapperResources();
			if(applyMethod1!=null){
			applyMethod1.set(this, bc.getResources());
			}
			Context base = getBaseContext();
			// A wrapper base and the context it wraps both get the new resources and a cleared
			// theme.
			if(base instanceof ResourcesContextWrapper){
				((ResourcesContextWrapper)base).setResources(bc.getResources());
				base = ((ResourcesContextWrapper)base).getBaseContext();
				bc.getFieldAccessors().contextTheme().set(base, null);
				bc.getFieldAccessors().contextResources().set(base, bc.getResources());
			}
		}
		// Forces the theme to be recreated now that the swaps above are done.
		getTheme();
	}

    @Override
    public Context getApplicationContext() {
        Context context = Framework.getBundleContext().getApplicationContext();
        return context;
    }

    protected BundleContext getBundleContext(){
		return Framework.getBundleContext();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mActivityManager.onActivityResumed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy, so code inside the superclass teardown still sees false.
		mDestroy = true;
		mActivityManager.onActivityDestroyed(getClass().getName(), getKillDelayTime());
	}

	/**
	 * onDestroy时交给Activity管理器的延时。<br/>
	 * 可通过isActivityDestroyed()辅助判断当前Activity状态
	 * @return 单位毫秒,默认ON_KEYCODE_BACK_DELAY_TIME
	 */
	protected long getKillDelayTime(){
		return ON_KEYCODE_BACK_DELAY_TIME;
	}

	
	protected void installBundle(String url, BundleInstallCallback callback){
		// The first argument is fixed at 0; the callback receives the install result.
		Framework.installBundle(0, url, callback);
	}
	
	public boolean isActivityDestroyed(){
		return mDestroy;
	}
}
