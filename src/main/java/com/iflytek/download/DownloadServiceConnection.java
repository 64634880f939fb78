package com.iflytek.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the download handle service; its binder shows notifications and installs files.
 */
final class DownloadServiceConnection implements ServiceConnection {

    final DownloadService service;

    DownloadServiceConnection(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Only a binder object from this process passes; otherwise mBinder keeps its earlier
        // value.
        if (binder instanceof AbsDownloadHandlerBinder) {
            service.mBinder = (AbsDownloadHandlerBinder) binder;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so that no call goes to the binder of a service that is gone.
        service.mBinder = null;
    }
}
