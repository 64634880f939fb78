/*
 * Dismiss listener that cancels its stored task when the dialog closes; the task must be assigned
 * beforehand.
 */
package com.iflytek.figi.services;

import android.content.DialogInterface;

import com.iflytek.figi.CancelableTask;

final class ActivityOrServiceHook$2 implements DialogInterface.OnDismissListener {
	CancelableTask task;


	@Override
	public void onDismiss(DialogInterface dialog) {
		task.cancel();
	}
	
}
