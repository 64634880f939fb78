package com.iflytek.statssdk.entity;

import android.text.TextUtils;

/**
 * Log whose content must be stored only once (storage type 3): two such logs with the same type,
 * name and data are equal, so the cache keeps one of them.
 */
public class NoRepeatLogEntity extends LogEntity
{
    NoRepeatLogEntity()
    {}

    /**
     * Copies the entity into a no-repeat one; the given entity goes back to the pool.
     */
    public static NoRepeatLogEntity obtain(LogEntity entity)
    {
        // Always a new instance, since this type is never pooled.
        NoRepeatLogEntity noRepeat = new NoRepeatLogEntity();
        noRepeat.populate(entity.eventType, entity.eventName, entity.count, entity.logData);
        noRepeat.time = entity.time;
        noRepeat.setControlCode(entity.getControlCode());
        noRepeat.setTimely(entity.getTimely());
        noRepeat.setImportance(entity.getImportance());
        // The source is recycled only after all its fields are copied; callers must not touch it
        // after this call.
        entity.tryRecycle();
        return noRepeat;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof NoRepeatLogEntity))
        {
            return false;
        }
        NoRepeatLogEntity other = (NoRepeatLogEntity) o;
        // Count, time and control flags take no part in equality, so logs that differ only in
        // those fields are duplicates.
        return TextUtils.equals(eventType, other.eventType)
                && TextUtils.equals(eventName, other.eventName)
                && TextUtils.equals(logData, other.logData);
    }

    @Override
    public int hashCode()
    {
        // Uses the same three fields as equals so that hash-based caches drop duplicates.
        int h = eventType == null ? 0 : eventType.hashCode();
        h = 31 * h + (eventName == null ? 0 : eventName.hashCode());
        return 31 * h + (logData == null ? 0 : logData.hashCode());
    }

    /** Not pooled: the shared pool hands out plain entities only. */
    @Override
    public void tryRecycle()
    {
    }
}
