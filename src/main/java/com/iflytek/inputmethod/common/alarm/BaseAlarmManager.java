/*
 * Schedules one-shot wake-up broadcasts, each keyed by an action string, through the system
 * AlarmManager. Subclasses handle them in onAlarmAction. Calls must run in order: every addAction
 * first, then registerReceiver, then any number of registerAlarm and cancelAlarm calls, and
 * finally unregisterReceiver. That last call cancels every pending alarm. mAlarmMap tracks the
 * pending alarms and is read and written under mLockObject.
 */
package com.iflytek.inputmethod.common.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.AlarmReceiver;

import com.iflytek.common.util.system.PhoneInfoUtils;

import java.util.Set;
import java.util.TreeMap;

/**
 * 基于AlarmManager的通知管理类
 * 负责定时通知
 */
public abstract class BaseAlarmManager {
    private static final String TAG = "BaseAlarmManager";
    private Context mContext;
    private AlarmManager mAlarmManager;
    private IntentFilter mIntentFilter;
    // 需要同步写
    public byte[] mLockObject = new byte[0];
    /**
     * Holds one PendingIntent per action. A key stays here from registerAlarm until cancelAlarm or
     * unregisterReceiver removes it.
     */
    private TreeMap<String, PendingIntent> mAlarmMap;
    private AlarmReceiver mAlarmReceiver;
    /**
     * Becomes true after registerReceiver, whether or not the system call threw. Becomes false
     * again in unregisterReceiver.
     */
    public boolean mInit = false;
    
    public BaseAlarmManager(Context context) {
        mContext = context;
        mIntentFilter = new IntentFilter();
        mAlarmMap = new TreeMap<String, PendingIntent>();
        mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
    }
    
    /**
     * 新增一个广播动作Action
     * @param action Action字符串
     */
    public void addAction(String action) {
        // The filter is passed to the system when the receiver registers, so an action added
        // afterwards would not be matched.
        if (mInit) {
            throw new IllegalStateException("you must add " +
            		"action before registerReceiver");
        }
        mIntentFilter.addAction(action);
    }
    
    /**
     * 注册广播接收
     */
    public void registerReceiver() {
        if (!mInit) {
            // The same receiver instance is reused across unregister/register cycles.
            if (mAlarmReceiver == null) {
                mAlarmReceiver = new AlarmReceiver(this, null);
            }
            try {
                mContext.registerReceiver(mAlarmReceiver, mIntentFilter);
            } catch (Exception e) {
             
            }
            mInit = true;
        }
    }
    
    /**
     * 注销广播接收
     */
    public void unregisterReceiver() {
        if (mInit) {
            try {
                mContext.unregisterReceiver(mAlarmReceiver);
            } catch (Exception e) {
               
            }
            // Pending alarms are cancelled and the map emptied, so the same actions can be
            // scheduled again after a later registerReceiver.
            cancelAlarm();
            mInit = false;
        }
    }
    
    /**
     * 判断此类定时的广播是否已经注册
     * @param action 广播Action
     * @return true-注册过此广播
     */
    public boolean isAlarmRegister(String action) {
        synchronized (mLockObject) {
            // Monitors are reentrant, so registerAlarm can call this while it already holds
            // mLockObject.
            return mAlarmMap.containsKey(action);
        }
    }
    
    private void cancelAlarm() {
        synchronized (mLockObject) {
            if (mAlarmMap.isEmpty()) {
                return;
            }
            Set<String> keySet = mAlarmMap.keySet();
            for (String action : keySet) {
                if (action == null) {
                    continue;
                }
                PendingIntent pendingIntent = mAlarmMap.get(action);
                if (pendingIntent != null) {
                    mAlarmManager.cancel(pendingIntent);
                }
            }
            // Cleared after the loop, because removing keys while iterating keySet would throw
            // ConcurrentModificationException.
            mAlarmMap.clear();
        }
    }
    
    
    /**
     * 注册定时广播,定时一次性到广播,
     * 如果用户需要重复广播,请在onAlarmAction中重新注册广播
     * @param action 广播Action
     * @param time 定时时间(时间戳)
     */
    public void registerAlarm(String action, long time) {
        if (!mInit) {
            throw new IllegalStateException("you must register receiver first");
        }
        synchronized (mLockObject) {
            // An action that is already pending is ignored, and its earlier time stays. To move an
            // alarm, call cancelAlarm(action) first and then registerAlarm again.
            if (!isAlarmRegister(action)) {
                try {
                    Intent intent = new Intent(action);
                    // Request code 0 is shared, but PendingIntent matching compares the Intent
                    // action, so each action gets its own PendingIntent.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mAlarmMap.put(action, pendingIntent);
                    setAlarmCompact(mAlarmManager, time, pendingIntent);
                } catch (Exception e) {
                   
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setAlarmCompact(AlarmManager alarmManager, long time, PendingIntent pendingIntent) {
        // From Android 6.0, setExactAndAllowWhileIdle lets the alarm fire during Doze. RTC_WAKEUP
        // reads time as wall-clock milliseconds since the epoch and wakes the device.
        if (PhoneInfoUtils.getTelephoneSDKVersionInt() >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }
    
    /**
     * 取消定时同步到广播
     * @param action 广播Action
     */
    public void cancelAlarm(String action) {
        synchronized (mLockObject) {
            if (mAlarmMap.isEmpty()) {
                return;
            }
            
            // An action that was never registered, or was already cancelled, is a no-op.
            if (mAlarmMap.containsKey(action)) {
                PendingIntent pendingIntent = mAlarmMap.get(action);
                mAlarmManager.cancel(pendingIntent);
                mAlarmMap.remove(action);
            }
        }
    }
    
    /**
     * 处理定时到广播
     * 闹钟定时是一次性的，如果要周期性，请在此方法中再注册同一个定时广播
     * @param action 广播的Action
     */
    public abstract void onAlarmAction(String action);
}
