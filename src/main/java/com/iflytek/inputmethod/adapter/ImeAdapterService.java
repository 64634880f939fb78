/*
 * Bound Android service. onCreate builds an AdapterEngine on the application context and an
 * AdapterBinder for this service, and onBind hands that same binder to every client.
 */
package com.iflytek.inputmethod.adapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.inputmethod.adapter.engine.AdapterEngine;

public class ImeAdapterService extends Service {
	
	public static final String TAG = ImeAdapterService.class.getSimpleName();

	AdapterEngine engine;

	private AdapterBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		engine = new AdapterEngine(this.getApplicationContext());
		binder = new AdapterBinder(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
