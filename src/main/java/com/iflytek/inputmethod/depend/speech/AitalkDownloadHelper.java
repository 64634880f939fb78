package com.iflytek.inputmethod.depend.speech;

import android.content.Context;

import app.AitalkHelper;
import app.SilentDownloadManager;

/**
 * Starts the silent download of the offline speech engine (aitalk) resources when they are
 * missing; the download runs with the other silent downloads of the keyboard.
 */
public final class AitalkDownloadHelper {

    private Context context;

    public AitalkDownloadHelper(Context context) {
        this.context = context;
    }

    public void silentDownload() {
        // Skips after release, when the resources are already there, or once the download manager
        // is released. The match is logged before the serial download starts.
        if (context == null || AitalkHelper.isAitalkResReady() || SilentDownloadManager.released) {
            return;
        }
        AitalkDownloadLogHelper.collectMatchedSilent();
        SilentDownloadManager.startSerialDownload();
    }

    public void release() {
        // After this call, silentDownload never starts anything.
        context = null;
    }
}
