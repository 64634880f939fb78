/*
 * A Runnable that holds a context and an action code and passes both to
 * RecoveryManager.handleAction when it runs; RecoveryHelper.onAction posts it.
 */
package com.iflytek.inputmethod.recovery;

import android.content.Context;

import app.RecoveryManager;

final class RecoveryHelper$1 implements Runnable {
	final Context context;
	final int action;

	RecoveryHelper$1(Context context, int action) {
		this.context = context;
		this.action = action;
	}

	@Override
	public void run() {
		RecoveryManager.handleAction(context, action);
	}
}
