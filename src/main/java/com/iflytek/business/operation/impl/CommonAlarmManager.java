/*
 * Schedules one-shot RTC_WAKEUP alarms keyed by an action string and turns their broadcasts into
 * listener callbacks. registerAlarm registers one dynamic receiver the first time it is needed,
 * stores one PendingIntent per action in pendingIntents and hands it to AlarmManager. When the
 * broadcast arrives, AlarmReceiver removes and cancels that entry before calling
 * OnAlarmActionListener.onAlarmAction. The cancel and unregister methods drop entries from the
 * same map, and the unregister methods also detach the receiver. The static helpers pick a random
 * trigger time within the rest of the current day, optionally skipping given hours.
 */
package com.iflytek.business.operation.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.business.operation.interfaces.OnAlarmActionListener;
import com.iflytek.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CommonAlarmManager
{
    static final String TAG = CommonAlarmManager.class.getSimpleName();
    
    private Context context;
    private AlarmManager alarmManager;
    private AlarmReceiver alarmReceiver;
    private IntentFilter intentFilter;
    private boolean receiverRegistered; // 已经注册广播reciever为true
    /**
     * Maps each scheduled action to its PendingIntent; an action is present only from
     * registerAlarm until it fires or is cancelled, which is what isAlarmRegister reports.
     */
    HashMap<String, PendingIntent> pendingIntents;
    /**
     * Zero-length array used only as the monitor for registerAlarm and the unregisterAlarm
     * methods.
     */
    byte[] lock = new byte[0];
    OnAlarmActionListener listener;
    
    public CommonAlarmManager(Context context, OnAlarmActionListener listener)
    {
        this.context = context;
        this.listener = listener;
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmReceiver = new AlarmReceiver();
        pendingIntents = new HashMap<String, PendingIntent>();
        intentFilter = new IntentFilter();
    }
    
    /**
     * 为注册广播增加intentFilter
     * @param action
     */
    public void addIntentFilter(String action)
    {
        intentFilter.addAction(action);
    }
    
    /**
     * 注册广播
     */
    public void registerReceiver()
    {
        // The time-changed action is added on every call, so the receiver also hears clock
        // changes, but onReceive ignores them unless that action was itself registered as an alarm
        // key.
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        context.registerReceiver(alarmReceiver, intentFilter);
        receiverRegistered = true;
    }
    
    /**
     * 判断一个任务是否注册了
     * @param action
     * @return true 已经注册
     *         false 没注册
     */
    public boolean isAlarmRegister(String action)
    {
        return pendingIntents.containsKey(action);
    }
    
    /**
     * 注册一个触发时间为绝对时间的定时器
     * @param action
     * @param triggerAtMillis
     */
    public void registerAlarm(String action, long triggerAtMillis)
    {
        synchronized (lock)
        {
            // The receiver is registered once per registered state; the action is added to the
            // filter on this path, before registration.
            if (!receiverRegistered)
            {
                addIntentFilter(action);
                registerReceiver();
            }
            PendingIntent pendingIntent;
            // Cancelling first drops any earlier alarm stored under the same action, so
            // registering again replaces the trigger time instead of leaving two alarms.
            cancelAlarm(action);
            Intent intent = new Intent(action);
            // The request code 0 is shared, so PendingIntents differ only by the intent's action;
            // FLAG_UPDATE_CURRENT reuses an existing one for the same action.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntents.put(action, pendingIntent);
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
        
    }
    
    /**
     * 取消一个已经注册的定时器
     * @param action 任务标识
     */
    public void cancelAlarm(String action)
    {
        // Does nothing when the action was never registered or has already fired; it takes no lock
        // itself and runs under lock when called from registerAlarm or unregisterAlarm.
        if (!pendingIntents.isEmpty() && pendingIntents.containsKey(action))
        {
            alarmManager.cancel(pendingIntents.get(action));
            pendingIntents.remove(action);
        }
    }
    
    /**
     * 取消所有已经注册的定时器
     */
    public void cancelAlarm()
    {
        if (!pendingIntents.isEmpty())
        {
            Set<String> keySet = pendingIntents.keySet();
            for (String key : keySet)
            {
                if (key != null)
                {
                    PendingIntent pendingIntent = pendingIntents.get(key);
                    if (pendingIntent != null)
                    {
                        alarmManager.cancel(pendingIntent);
                    }
                }
            }
            // The map is cleared once after the loop rather than removing entries while iterating
            // its key set, which would throw ConcurrentModificationException.
            pendingIntents.clear();
        }
    }
    
    /**
     * 取消注册Action标志的定时器并取消receiver广播注册
     * @param action
     */
    public void unregisterAlarm(String action)
    {
        synchronized (lock)
        {
            cancelAlarm(action);
            // Skipped if the receiver is not registered, for example on a second unregister call.
            if (receiverRegistered)
            {
                context.unregisterReceiver(alarmReceiver);
            }
            // Resetting the flag makes the next registerAlarm register the receiver again with a
            // fresh action in the filter.
            receiverRegistered = false;
        }
        
    }
    
    /**
     * 取消注册所有定时器并取消receiver广播注册
     */
    public void unregisterAlarm()
    {
        synchronized (lock)
        {
            cancelAlarm();
            if (receiverRegistered)
            {
                context.unregisterReceiver(alarmReceiver);
            }
            receiverRegistered = false;
        }
    }
    
    /**
     * Handles each broadcast that matches intentFilter; each registration fires the listener at
     * most once, because its entry is removed before the callback.
     */
    private class AlarmReceiver extends BroadcastReceiver
    {
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();
                if (action != null && pendingIntents.containsKey(action))
                {
                    PendingIntent pendingIntent = pendingIntents.get(action);
                    pendingIntents.remove(action);
                    // Removal happens before the callback, so the listener sees no alarm left for
                    // this action and can call registerAlarm again to reschedule it.
                    alarmManager.cancel(pendingIntent);
                    if (listener != null)
                    {
                        listener.onAlarmAction(action);
                    }
                }
            }
        }
    }
    
    private static int MINUTES_PER_DAY = 24 * 60;
    private static long MINUTE_MILLIS = 60 * 1000;
    
    /**
     * 生成一个随机的触发时间
     * @param triggerAtMillis 绝对时间
     * @return 返回值为随机的一个绝对时间,返回值为-1 表示指定时间为当天
     */
    public static long getRandomTriggerTimeByOneDay(long triggerAtMillis)
    {
        return getRandomTriggerTimeByOneDay(triggerAtMillis, null);
    }
    
    /**
     * 生成一个随机的触发时间
     * @param triggerAtMillis 绝对时间
     * @param ignoreHours 表排除小时
     * @return 返回值为随机的一个绝对时间
     */
    public static long getRandomTriggerTimeByOneDay(long triggerAtMillis, int[] ignoreHours)
    {
        // Stays -1 in the same-day case and when every hour from now to 23 is excluded.
        long validRandonTriggerTime = -1;
        // 1. 获取当前时间
        Calendar curTime = Calendar.getInstance();
        int currentDay = curTime.get(Calendar.DAY_OF_MONTH);
        int currentHour = curTime.get(Calendar.HOUR_OF_DAY);
        int currentMinute = curTime.get(Calendar.MINUTE);
        // 2. 判断checkpoint与当前时间是不是在同一天
        Calendar checkPoint = Calendar.getInstance();
        checkPoint.setTimeInMillis(triggerAtMillis);
        int triggerDay = checkPoint.get(Calendar.DAY_OF_MONTH);
        // Only the day-of-month fields are compared, both read in the default time zone through
        // Calendar.getInstance.
        if (triggerDay == currentDay) // 如果是当天，直接返回-1
        {
            return validRandonTriggerTime;
        }
        // 如果未设置排除时间，或者设置的ignoreHours非法
        if (ignoreHours == null || ignoreHours.length > 24 || ignoreHours.length <= 0)
        {
            
            int validRandomTime = getRandomMinute(currentHour, currentMinute);
            validRandonTriggerTime = validRandomTime;
            if (validRandomTime != 0)
            {
                validRandonTriggerTime = System.currentTimeMillis() + validRandomTime
                        * MINUTE_MILLIS;
            }
        }
        else
        // 设置了排除时间
        {
            // Sorts the caller's array in place, which binarySearch needs in order to give correct
            // results.
            Arrays.sort(ignoreHours);// 排序
            List<Integer> validHours = new ArrayList<Integer>();
            // Candidate hours run from the current hour to 23, so the chosen hour is never past
            // today's last hour.
            for (int i = currentHour; i < 24; i++)
            {
                if (Arrays.binarySearch(ignoreHours, i) < 0)
                {
                    validHours.add(i);
                }
            }
            if (!validHours.isEmpty())
            {
                int hourDistanceCount = validHours.size();
                Random random = new Random();
                // 计算有效随机时间
                int validRandomHour = validHours.get(random.nextInt(hourDistanceCount));
                int validRandomTime = 0;
                int validRandomMinute = 0;
                // In the current hour only the remaining minutes are drawn: at 14:50, nextInt(10)
                // gives an offset of 0 to 9 minutes.
                if (validRandomHour == currentHour)
                {
                    validRandomTime = random.nextInt(60 - currentMinute);
                }
                else
                {
                    validRandomMinute = random.nextInt(60);
                    // Offset from now to validRandomHour:validRandomMinute; at 14:20 with hour 16
                    // and minute 5 it is 2*60 - (20 - 5) = 105 minutes, which lands at 16:05.
                    validRandomTime = (validRandomHour - currentHour) * 60
                            - (currentMinute - validRandomMinute);
                }
                if (Logging.isDebugLogging())
                {
                    Logging.i(TAG, "currentHour = " + currentHour + ", validRandomHour = "
                            + validRandomHour + ",validRandomMinute = " + validRandomMinute
                            + ", validRandomTime = " + validRandomTime);
                }
                validRandonTriggerTime = System.currentTimeMillis() + validRandomTime
                        * MINUTE_MILLIS;
            }
            
        }
        return validRandonTriggerTime;
    }
    
    /**
     * 获得随机分钟数
     * @param currentHour 当前小时
     * @param currentMinute 当前分钟
     * @return 随机的分钟数
     */
    public static int getRandomMinute(int currentHour, int currentMinute)
    {
        // Minutes left until 23:59; at 10:00 this is 1440 - 600 - 1 = 839, so the offset is drawn
        // from 0 to 838.
        int minutes = MINUTES_PER_DAY - (currentHour * 60 + currentMinute) - 1;
        int randomValue = 0;
        Random random = new Random();
        // With an hour or less left the draw widens to 0..119 minutes, so at 23:30 (29 minutes
        // left) the offset can reach past midnight.
        if (minutes <= 60)
        {
            randomValue = random.nextInt(120);
        }
        else
        {
            randomValue = random.nextInt(minutes);
        }
        if (Logging.isDebugLogging())
        {
            Logging.i(TAG, "currentHour = " + currentHour + ", currentMinute = "
                    + currentMinute + ", triggerTime = " + randomValue);
        }
        return randomValue;
    }
}
