/*
 * Static helpers for plugin load failures and activity launches. The two report methods do not
 * throw. They wrap a message and the current free space in a load exception and hand it to a crash
 * reporter that is fetched lazily and cached. startActivityInternal sends a launch through the
 * caller's callback, or builds a default callback over startContext when none is given.
 */
package com.iflytek.figi.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ActivityLoadException;
import app.CrashReporter;
import app.ServiceLoadException;
import app.Logger2;

import com.iflytek.common.util.system.PhoneInfoUtils;

public final class ActivityOrServiceHook {
   
	private static CrashReporter reporter;

	private ActivityOrServiceHook(){}
	
	public static void throwNewActivityException(String msg) {
		if (reporter == null) {
			reporter = CrashReporter.getInstance();
		}
		// getInstance may yield null; then nothing is reported, and the lookup is retried on the
		// next call.
		if (reporter == null) {
			return;
		}
		final String blankstr = " with available space:" + PhoneInfoUtils.getAvailableSpace(false) + "MB";
		reporter.report(new ActivityLoadException("load activity fail:" + msg + blankstr));
	}
	
	public static void throwNewServiceException(String msg) {
		if (reporter == null) {
			reporter = CrashReporter.getInstance();
		}
		if (reporter == null) {
			return;
		}
		final String blankstr = " with available space:" + PhoneInfoUtils.getAvailableSpace(false) + "MB";
		reporter.report(new ServiceLoadException("load service fail:" + msg + blankstr));
	}
	
	public interface StartActivityCallBack {
		void startActivityForResult(Intent intent, int requestCode, Bundle options);
	}
	
	public static void startActivityInternal(String tag, Context context, final Intent intent, final int requestCode, final Bundle options, StartActivityCallBack startActivityCallBack, Context startContext) {
      
        if (startActivityCallBack == null) {
        	// With no callback, startContext must be non-null; the default path uses a plain
        	// start, so requestCode is dropped.
        	startActivityCallBack = createCallBack(startContext);
        }
		startActivityCallBack.startActivityForResult(intent, requestCode, options);
	}
	
	private static StartActivityCallBack createCallBack(final Context context) {
		return new StartActivityCallBack(){

			@Override
			public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

				try {
					context.startActivity(intent, options);
				} catch (java.lang.NoSuchMethodError e) {					
					if (options != null) {
					 Logger2.notifyListener(new RuntimeException("Figi [java.lang.NoSuchMethodError android.content.Context.startActivity] "));
					} else {
						context.startActivity(intent);
					}
				}
			
			}
			
		};
	}
}
