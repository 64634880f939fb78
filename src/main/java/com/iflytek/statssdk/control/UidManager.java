/*
 * Loads, caches and refreshes the device UID as a process-wide singleton. init must run first: it
 * looks for a saved UID in SDK settings, then on the SD card, then in the host app's older data,
 * marks the UID ready and wakes waiters on lock. While the UID is empty or the device is not
 * marked active, getUid and hasUid post message 16 to the handler. checkAnonLogin then sends an
 * anonymous-login request, whose reply arrives in onResponse. handleAnonLoginResult saves a
 * returned UID and reports it to the app's IStatsDataInterface.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.info.RequestHelper;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.storage.SettingsStorage;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadIntervalUtils;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.utils.LogX;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class UidManager implements OnRequestEndListener
{
    /**
     * Monitor that init signals with notifyAll once uid is set, for threads waiting for the UID to
     * load.
     */
    final Object lock = new Object();

    private Context context;
    private LogControlHandler handler;
    private IStatsDataInterface dataInterface;
    private SessionListener callback;
    /**
     * uid may stay empty after init. It is written before the volatile uidReady, so a thread that
     * sees uidReady true also sees that uid.
     */
    volatile String uid;
    volatile boolean uidReady;
    /**
     * Mirrors the device_active setting; false forces another anonymous login even when a uid
     * exists.
     */
    private volatile boolean deviceActive;
    /**
     * True from sending an anonymous-login request until onResponse; checkAnonLogin sends nothing
     * while it is set.
     */
    private volatile boolean anonLoginInProgress;
    private static UidManager instance;

    private UidManager()
    {
    }

    public static synchronized UidManager getInstance()
    {
        if(null == instance)
        {
            instance = new UidManager();
        }

        return instance;
    }

    public final void init(Context context, LogControlHandler controller,SessionListener listener,IStatsDataInterface dataInterface)
    {
        // Runs only until the UID is ready; later calls keep the first context, handler and
        // listeners.
        if(!uidReady)
        {
            this.context = context;
            handler = controller;
            callback = listener;
            this.dataInterface = dataInterface;

            // 1. chk sdk setting
            String tempUid = SettingsStorage.readSetting("ifly_uid");
            if(!StringUtils.isEmpty(tempUid))
            {
                if(LogX.isDebug())
                    LogX.i("UidManager", "got uid from sdk sp");
            }
            else
            {
                // 2. chk sdcard
                tempUid = SettingsStorage.readSettingFromSdCard(context, "ifly_uid");
                if(!StringUtils.isEmpty(tempUid))
                {
                    if(LogX.isDebug())
                        LogX.i("UidManager", "got uid from sdk sdcard");
                    // A UID found on the SD card is copied into SDK settings, so the next start
                    // finds it in step 1.
                    SettingsStorage.saveSetting("ifly_uid", tempUid);
                }
                else if(null != this.dataInterface)
                {
                    // 3. chk app sp save from older version
                    tempUid = this.dataInterface.getHisUid(context);
                    if(!TextUtils.isEmpty(tempUid))
                    {
                        if(LogX.isDebug())
                            LogX.i("UidManager", "got uid from app Compatible data");
                        // A UID from the app's older data is saved and the device is marked
                        // active, so no login is forced. UidBackupTask then runs on AsyncExecutor
                        // with it.
                        SettingsStorage.saveSetting("ifly_uid", tempUid);
                        SettingsStore.putBoolean("device_active", true);
                        AsyncExecutor.execute(new UidBackupTask(this, this.context, tempUid));
                    }
                }
            }

            uid = tempUid;
            // Read after the lookup, so the device_active write in step 3 is already visible here.
            deviceActive = SettingsStore.getBoolean("device_active");

            // uidReady is set before notifyAll, so woken waiters see it true.
            uidReady = true;
            synchronized(lock)
            {
                lock.notifyAll();
            }

            notifyUidReady();

            if(needsAnonLogin())
                scheduleAnonLogin(0);
        }
    }

    public final String getUid()
    {
        // Before init this blocks up to 4 seconds in fetchUidFromFeature. After init it returns
        // the cached value at once, which may be empty, and schedules a login if one is needed.
        if(uidReady)
        {
            if(needsAnonLogin())
            {
                if(LogX.isDebug())
                    LogX.i("UidManager", "getUid | no uid, trigger check anonlogin");
                scheduleAnonLogin(0);
            }
            return uid;
        }
        else
            return fetchUidFromFeature();
    }

    public final boolean hasUid()
    {
        if(uidReady)
        {
            if (needsAnonLogin())
                scheduleAnonLogin(0);
            return (!StringUtils.isEmpty(uid));
        }
        else
            return false;
    }

    private boolean needsAnonLogin()
    {
        // An empty uid, or a device never marked active, both need a login.
        return StringUtils.isEmpty(uid) || !deviceActive;
    }

    private void scheduleAnonLogin(long delay)
    {
        // Before init the handler is null and nothing is scheduled. If message 16 is already
        // pending, the new delay is dropped.
        if(null != handler)
        {
            if(!handler.hasMessages(16))
                handler.sendEmptyMessageDelayed(16,delay);
            else if (LogX.isDebug())
                LogX.i("UidManager", "postAnonLoginTaskDelay | has another task");
        }
    }

    final void checkAnonLogin(boolean merge)
    {
        if(LogX.isDebug())
            LogX.i("UidManager", "handleCheckAnonLogin");
        // Skipping for in-flight, blc off or missing appId or channel schedules nothing; a later
        // getUid, hasUid or init call has to trigger the next check.
        if(needsAnonLogin() && uidReady)
        {
            if(anonLoginInProgress)
            {
                if(LogX.isDebug())
                    LogX.i("UidManager", "handleCheckAnonLogin | anonLogin is just requesting");
            }
            else if(!DeviceInfo.getInstance().isActiveBlcEnabled())
            {
                if(LogX.isDebug())
                    LogX.i("UidManager", "handleCheckAnonLogin | blc not enable");
            }
            else if(TextUtils.isEmpty(DeviceInfo.getInstance().getAppId()) || TextUtils.isEmpty(DeviceInfo.getInstance().getChannelId()))
            {
                if(LogX.isDebug())
                    LogX.i("UidManager", "handleCheckAnonLogin | there is no appId or channelId");
            }
            else
            {
                // With merge set, a login within the long send interval after last_anon_login_time
                // is postponed; without merge this throttle is not applied.
                if(merge && !UploadIntervalUtils.isIntervalPassed(SettingsStore.getLong("last_anon_login_time", 0l), LogConfigurationController.getLongSendInterval()))
                {
                    long nextCheckDelay = nextAnonLoginDelay();
                    if(LogX.isDebug())
                        LogX.i("UidManager", (new StringBuilder()).append("handleCheckAnonLogin | request interval limit, set next check delay second: ").append(nextCheckDelay / 1000L).toString());
                    scheduleAnonLogin(nextCheckDelay);
                }
                else if(!NetworkUtils.isNetworkAvailable(context))
                {
                    long nextCheckDelay = nextAnonLoginDelay();
                    if(LogX.isDebug())
                        LogX.i("UidManager", (new StringBuilder()).append("handleCheckAnonLogin | no network, set next check delay second: ").append(nextCheckDelay / 1000L).toString());
                    scheduleAnonLogin(nextCheckDelay);
                }
                else
                {
                    // The flag and timestamp are set when the request goes out, so the throttle
                    // counts from send time, not reply time.
                    anonLoginInProgress = true;
                    (new RequestHelper(this)).requestAnonLogin();
                    SettingsStore.putLong("last_anon_login_time", System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * A null result retries after nextAnonLoginDelay; a result with an empty uid is ignored and
     * schedules nothing.
     */
    final void handleAnonLoginResult(AnonLogin$UserInfo userInfo)
    {
        if(null == userInfo)
        {
            long nextCheckDelay = nextAnonLoginDelay();
            if(LogX.isDebug())
                LogX.i("UidManager", (new StringBuilder()).append("anonLogin result | no userInfo, set next check delay second: ").append(nextCheckDelay / 1000L).toString());
            scheduleAnonLogin(nextCheckDelay);
        }
        else
        {
            final String _uid = userInfo.uid;
            if(!StringUtils.isEmpty(_uid))
            {
                saveUid(context, _uid);
                String phoneNumber = userInfo.caller;
                if(!StringUtils.isEmpty(phoneNumber))
                    DeviceInfo.getInstance().setPhoneNo(phoneNumber);
                if(LogX.isDebug())
                    LogX.i("UidManager", "trigger delay upload activeLog after anonLogin");

                handler.sendEmptyMessageDelayed(17,20000);//20s trigger delay upload active log

                if(null != dataInterface)
                {
                    dataInterface.onAnonUserInfo(new AnonUserInfo(_uid, phoneNumber, userInfo.sid, userInfo.isnew, userInfo.expire));
                    DeviceInfo.getInstance().updateNewUserFlag(userInfo);
                }
            }
        }
    }

    /**
     * Empty input changes nothing. Otherwise the device is marked active, the SD-card copy gets
     * _uid, and notifyUidReady reports the current uid field.
     */
    public final void saveUid(Context context,String _uid)
    {
        if(!StringUtils.isEmpty(_uid))
        {
            SettingsStore.putBoolean("device_active", true);
            SettingsStorage.saveSetting("ifly_uid", uid);
            SettingsStorage.saveSettingToSdCard(context, "ifly_uid", _uid);
            notifyUidReady();
        }
    }

    private void notifyUidReady()
    {
        // Does nothing until a data interface and a non-empty uid both exist. It then sends
        // message 30 at once, the same code AbTestPlanController schedules plan checks with.
        if(null != dataInterface && !StringUtils.isEmpty(uid))
        {
            dataInterface.onUid(uid);
            handler.sendEmptyMessage(30);
        }
    }

    private String fetchUidFromFeature()
    {
        if(LogX.isDebug())
            LogX.i("UidManager", "getUidInFeature");
        // UidFetchTask runs on AsyncExecutor and get waits at most 4 seconds. On timeout,
        // interruption or task failure the current uid field is returned, which may be null or
        // empty.
        FutureTask<String> futureTask = new FutureTask<>(new UidFetchTask(this));
        AsyncExecutor.execute(futureTask);

        String _uid;
        try
        {
            _uid = futureTask.get(4l, TimeUnit.SECONDS);
        }
        catch(Exception e)
        {
            if(LogX.isDebug())
                LogX.e("UidManager", (new StringBuilder()).append("getUidInFeature fail:").append(e.toString()).toString());
            _uid = uid;
        }
        return _uid;
    }

    private static long nextAnonLoginDelay()
    {
        // Long send interval plus a random 0 to 240,000 ms. With a 3,600,000 ms interval, the
        // delay falls between 3,600,000 and 3,840,000 ms.
        return (long) ((double)LogConfigurationController.getLongSendInterval() + Math.random() * 4D * 60l * 1000l);
    }

    @Override
    public final void onResponse(UploadResult uploadResult, InterfaceMonitorLog interfaceMonitorLog)
    {
        // Drops any queued login check, since this reply ends the current attempt.
        handler.removeMessages(16);//remove old task
        AnonLogin$UserInfo userInfo = null;

        if(null != uploadResult)
        {
            if(uploadResult.getResult() instanceof AnonLogin$UserInfo)
            {
                userInfo = (AnonLogin$UserInfo) uploadResult.getResult();
                // A non-null uid from the reply updates the cached uid and marks the device active
                // in memory only; stored settings are not touched here.
                if(null != userInfo.uid)
                {
                    uid = userInfo.uid;
                    deviceActive = true;
                }
            }
            // Needs callback from init. onUserInfo receives null when the result was missing or of
            // another type.
            callback.onUploadTask(uploadResult);
        }
        callback.onUserInfo(userInfo);
        callback.onMonitorLog(interfaceMonitorLog);

        // Until this point checkAnonLogin keeps skipping new requests.
        anonLoginInProgress = false;
    }
}
