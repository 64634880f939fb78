/*
 * A log event record with type, name, count, payload, time and delivery levels, reused through a
 * shared ObjectPool built with size 20. obtain hands out a cleared instance, optionally filled
 * through populate. Holders mark it in use while they need it, and tryRecycle returns it to the
 * pool only when it is unmarked. Timely and importance pass through LogTypeRegistry checks on both
 * set and get, and the control code falls back to the event type when unset.
 */
package com.iflytek.statssdk.entity;

import android.text.TextUtils;

import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.config.LogTypeRegistry;
import com.iflytek.statssdk.utils.Pools.ObjectPool;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntity
{
    public int       id;

    private String controlCode;
    
    public String    eventType;

    public String    eventName;

    private int      timely;

    private int      importance;

    public int       count;

    public String    logData;

    public long      time;

    /**
     * Set by markInUse and by cleanForRecycle, and cleared by markCanRecycle and obtain; volatile
     * so tryRecycle sees marks made on other threads.
     */
    private volatile boolean inUse;

    /**
     * Package-private; callers outside the package use obtain.
     */
    LogEntity()
    {}

    void populate(String eventType, String eventName, int count,
            String logData)
    {
        this.eventType = eventType;
        this.eventName = eventName;
        this.count = count;
        this.logData = logData;
    }

    /**
     * Returns a JSON string with eventName and logData only when non-empty, count only when
     * positive, and time formatted to milliseconds; a JSONException leaves out the remaining
     * fields rather than failing.
     */
    public String toString()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("eventType", eventType);
            json.put("ctrlCode", getControlCode());
            if (!TextUtils.isEmpty(eventName))
            {
                json.put("eventName", eventName);
            }
            if (count > 0)
            {
                json.put("count", count);
            }
            if (!TextUtils.isEmpty(logData))
            {
                json.put("logData", logData);
            }
            json.put("time", TimeUtils.getSimpleDateFormatTime("yyyy-MM-dd HH:mm:ss.SSS", time));

            json.put("importance", importance);
            json.put("timely", timely);
        }
        catch (JSONException e)
        {
        }

        return json.toString();
    }

    /**
     * Identity hash, consistent with the inherited identity equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Returns eventType while no control code is set, including after cleanForRecycle clears it.
     */
    public String getControlCode()
    {
        if (controlCode == null)
        {
            return eventType;
        }
        else
        {
            return controlCode;
        }
    }

    public void setControlCode(String controlCode)
    {
        this.controlCode = controlCode;
    }

    
    /**
     * Validated again on read, so the default 0 or a value left in place still passes the same
     * check as the setter.
     */
    public int getTimely()
    {
        return LogTypeRegistry.validateLevelWide(timely);
    }

    /** ensure timely's value doesn't be out of bounds */
    public void setTimely(int timely)
    {
        this.timely = LogTypeRegistry.validateLevelWide(timely);
    }

    public int getImportance()
    {
        return LogTypeRegistry.validateLevel(importance);
    }

    /** ensure importance's value doesn't be out of bounds */
    public void setImportance(int importance)
    {
        this.importance = LogTypeRegistry.validateLevel(importance);
    }

    // pool操作
    private static ObjectPool<LogEntity> pool = new ObjectPool<LogEntity>(20);

    /** pooling logic */
    public static LogEntity obtain()
    {
        LogEntity logEntity = pool.acquire();
        if (null == logEntity)
        {
            logEntity = new LogEntity();
        }

        logEntity.inUse = false;
        return logEntity;
    }

    /** pooling logic */
    public static LogEntity obtain(String eventType, String eventName, int count,
            String logData)
    {
        LogEntity logEntity = obtain();
        logEntity.populate(eventType, eventName, count, logData);
        return logEntity;
    }

    /**
     * Does nothing, silently, while the entity is marked in use; unlike InterfaceMonitorLog, no
     * warning is logged.
     */
    public void tryRecycle()
    {
        if (!inUse)
        {
            recycle();
        }
    }

    public synchronized void markInUse()
    {
        inUse = true;
    }

    public synchronized void markCanRecycle()
    {
        inUse = false;
    }

    private void recycle()
    {
        cleanForRecycle();
        pool.release(this);
    }

    /**
     * Public, so an instance can be cleared without returning it to the pool. It also sets inUse,
     * which makes later tryRecycle calls do nothing until obtain hands the instance out again.
     */
    public void cleanForRecycle()
    {
        inUse = true;
        id = 0;
        eventType = null;
        controlCode = null;
        eventName = null;
        timely = 0;
        importance = 0;
        count = 0;
        logData = null;
        time = 0;
    }
}
