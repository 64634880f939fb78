/*
 * Bound Android service that, on creation, builds one LogControlHandler on the application
 * context. Each bind returns the same LogServiceBinder, which exposes that handler to clients.
 */
package com.iflytek.statssdk.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LogService extends Service {

    private LogServiceBinder binder;
    LogControlHandler controller;

    @Override
    public void onCreate() {
        super.onCreate();
        if (null == controller)
            controller = new LogControlHandler(getApplicationContext());
        binder = new LogServiceBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
