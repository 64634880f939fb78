/*
 * Static entry points that register recovery handlers with RecoveryManager and pass actions,
 * crashes and ANRs on to it. init registers handlers only when debug logging is on. onAction runs
 * its work through AsyncExecutor, while onCrash and onANR call RecoveryManager directly and return
 * its result.
 */
package com.iflytek.inputmethod.recovery;

import android.content.Context;

import app.DefaultRecoveryHandler;
import app.Flag128RecoveryHandler;
import app.Flag1BasicRecoveryHandler;
import app.Flag1RecoveryHandler;
import app.Flag32RecoveryHandler;
import app.Flag4RecoveryHandler;
import app.RecoveryManager;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Map;

public class RecoveryHelper {

	public static void init(Context context, boolean isDebugLogging) {
		if (isDebugLogging) {
			RecoveryManager.addHandler(32, new Flag32RecoveryHandler(context));
			RecoveryManager.addHandler(4, new Flag4RecoveryHandler(context));
			RecoveryManager.addHandler(1, new Flag1RecoveryHandler(context));
			// Flag 1 gets a second handler, so addHandler is called twice with the same key.
			RecoveryManager.addHandler(1, new Flag1BasicRecoveryHandler());
			RecoveryManager.addHandler(128, new Flag128RecoveryHandler(context));
			RecoveryManager.addDefaultHandler(new DefaultRecoveryHandler(context));
		}

	}

	public static void onAction(Context context, int action) {
		AsyncExecutor.execute(new RecoveryHelper$1(context, action));
	}

	public static int onCrash(Context context, Map<String, String> extraInfo) {
		return RecoveryManager.handleCrash(context, extraInfo);
	}

	public static int onANR(Context context, Map<String, String> extraInfo) {
		return RecoveryManager.handleAnr(context, extraInfo);
	}
}
