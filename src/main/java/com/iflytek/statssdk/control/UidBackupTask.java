package com.iflytek.statssdk.control;

import android.content.Context;

import com.iflytek.statssdk.storage.SettingsStorage;

/**
 * Runnable that backs a uid up to the sdcard settings, off the calling thread.
 */
final class UidBackupTask implements Runnable
{
    final UidManager owner;
    final Context context;
    final String uid;

    UidBackupTask(UidManager uidManager, Context ctx, String backupUid)
    {
        owner = uidManager;
        context = ctx;
        uid = backupUid;
    }

    @Override
    public final void run()
    {
        // Runs on whichever thread executes this task, so the caller never waits on storage; the
        // uid is saved under "ifly_uid".
        SettingsStorage.saveSettingToSdCard(context, "ifly_uid", uid);
    }
}
