/*
 * Bundle-install callback. On success it flags the stored intent as an asynchronous start,
 * launches it and reports the task as succeeded. On failure it only reports failure. Every field
 * must be set before onFinish runs.
 */
package com.iflytek.figi.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.InstallTaskHelper;
import app.InstallTask;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;

final class ActivityOrServiceHook$1 implements BundleInstallCallback {
	InstallTask task;
	Intent intent;
	Activity activity;
	int requestCode;
	Context context;

	@Override
	public void onFinish(InstallResult p1) {

		final boolean isSuc = p1.isSuccess();
		if (isSuc) {

			intent.putExtra("figi_async_start_activity", true);

			// An activity gets a result-returning launch; otherwise the plain context starts the
			// intent.
			if (activity != null) {
				activity.startActivityForResult(intent, requestCode);
			} else {

				context.startActivity(intent);
			}

			InstallTaskHelper.onSuccess(task);

		} else {

			InstallTaskHelper.onFailure(task);
		}
	}
}
