/*
 * FragmentActivity base with the plugin framework hooks: a wrapped base context, lifecycle reports
 * to the framework activity manager and hooked result launches. Launches from a fragment are
 * re-encoded into a request code whose upper 16 bits carry the fragment's index plus one. They are
 * then sent through the same hooked path.
 */
package com.iflytek.figi.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.BundleLocator;
import app.Framework;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.osgi.BundleContext;

import java.lang.reflect.Field;

/**
 * 插件化Activity基类，如需集成PlatForm，请继承本类<br/>
 * 注意AndroidManifest中注册Activity<br/>
 *
 */
public abstract class FlytekFragmentActivity extends FragmentActivity {
	private final String tag = getClass().getSimpleName();
	private BundleLocator activityManager;
	private boolean destroyed = false;

	@Override
	protected void attachBaseContext(Context newBase) {
		Context obj = Framework.wrapBaseContext(this, newBase);
		// A null wrap result keeps the original base context.
		if(obj!=null){
			super.attachBaseContext(obj);
		}else{
			super.attachBaseContext(newBase);
		}	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume and onDestroy dereference this field, so they rely on onCreate having run.
		activityManager = Framework.getActivityManager();
		activityManager.onActivityCreated(getClass().getName());
	}

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Funnels the two-argument form into the options form with null, so it also passes through
        // the hook.
        startActivityForResult(intent, requestCode, null);
    }

    @Override
	public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options){
		ActivityOrServiceHook.startActivityInternal(tag, this, intent, requestCode, options,

				new ActivityOrServiceHook.StartActivityCallBack(){

                    @Override
                    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
                        // The Bundle overload exists only from API 16; older platforms use the
                        // two-argument super call and drop the options.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            FlytekFragmentActivity.super
                                    .startActivityForResult(intent, requestCode, bundle);
                        } else {
                            FlytekFragmentActivity.super.startActivityForResult(intent, requestCode);
                        }
                    }
                } , null);
	}

    @Override
    public void startActivityFromFragment(Fragment fragment,Intent intent, int requestCode) {

        // -1 asks for no result, so the launch goes out unencoded.
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        // Only the low 16 bits are free, because the upper half carries the fragment index.
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException(
                    "Can only use lower 16 bits for requestCode");
        }

        // 反射读取失败时交给父类处理
        int fragmentRequestCode = -1;

        try {

            Field field = Fragment.class.getDeclaredField("mIndex");
            // The original accessibility is remembered so it can be restored after the read.
            boolean f = field.isAccessible();
            if (!f) {
                field.setAccessible(true);
            }
            // Reflection reads the fragment index; on any failure the launch is handed to the
            // superclass, which routes the result back to the fragment.
            Object mIndex = field.get(fragment);
            if (!f) {
                field.setAccessible(f);
            }
            // Example: fragment index 2 and requestCode 5 give ((2+1) << 16) + 5 = 196613. The +1
            // keeps index 0 from producing a zero upper half.
            fragmentRequestCode = (((Integer) mIndex + 1) << 16) + (requestCode & 0xffff);

        } catch (Throwable e) {
            super.startActivityFromFragment(fragment, intent, requestCode);
            return;
        }

        // Goes through the two-argument override and so through the hook.
        startActivityForResult(intent, fragmentRequestCode);
    }

    @Override
	public Context getApplicationContext() {
		Context context = Framework.getBundleContext().getApplicationContext();
		return context;
	}

    protected BundleContext getBundleContext() {
        return Framework.getBundleContext();
    }

    @Override
	public void onResume() {
		super.onResume();
		activityManager.onActivityResumed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Set after super.onDestroy, so the superclass teardown still sees false.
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
	
}
