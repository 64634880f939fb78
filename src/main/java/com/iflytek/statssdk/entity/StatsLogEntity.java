package com.iflytek.statssdk.entity;

/**
 * Count log of the daily statistics (storage type 2); it carries the app version and channel the
 * count was made under, which the daily upload groups by.
 */
public class StatsLogEntity extends LogEntity
{
    public String version;

    public String channel;

    StatsLogEntity()
    {}

    public static StatsLogEntity obtain(String eventType, String eventName, int count,
            String version, String channel)
    {
        // Always freshly built, because tryRecycle does nothing for this type.
        StatsLogEntity entity = new StatsLogEntity();
        // No log data: the count, version and channel carry the whole record.
        entity.populate(eventType, eventName, count, null);
        entity.version = version;
        entity.channel = channel;
        return entity;
    }

    /** Not pooled: the shared pool hands out plain entities only. */
    @Override
    public void tryRecycle()
    {
    }
}
