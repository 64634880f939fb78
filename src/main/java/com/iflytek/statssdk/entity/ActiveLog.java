/*
 * Keeps a per-day activity history for a set of named statistics and turns it into JSON reports.
 * Each statistic's int value is a bit history: bit 0 marks the current day and each older day sits
 * one bit higher, so updateStat shifts the bits by the days passed since the item's last update.
 * State is restored from a saved JSON string or from the data interface's history, and serialize
 * writes the same shape back. checkVersionChange runs at construction and before each recordStats
 * call. When the app version, channel id or bundle info changes, it stores a report of the old
 * history in pendingLog and restarts every counter, and buildReport then sends that pending report
 * once alongside the current one.
 */
package com.iflytek.statssdk.entity;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.utils.LogX;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveLog
{
    /**
     * Statistics keyed by their name, which already carries the "stat" suffix added in
     * recordStats; type 0 is a base item and type 1 an extended item.
     */
    private HashMap<String, ActiveStatItem> statItems = new HashMap<String, ActiveStatItem>();
    /**
     * Start of the current collection period; it is reset when the version data changes and is
     * used for the capped days count in reports.
     */
    private long                            initTime;

    /**
     * Report of the history from before the last version change, waiting to be added once to the
     * next buildReport result.
     */
    private JSONObject pendingLog;

    private String version;
    /**
     * Holds the channel id from DeviceInfo; an empty channel id blocks checkVersionChange
     * entirely.
     */
    private String deviceFingerprint;
    private String bundleInfo;

    private Context context;
    private IStatsDataInterface dataInterface;

    public ActiveLog(Context context, String savedJson)
    {
        this.context = context;
        dataInterface = DeviceInfo.getInstance().getDataInterface();

        try
        {
            JSONObject jsonObj;
            // With no saved string, history comes from the data interface when one exists; a
            // non-empty string is always parsed directly.
            if (StringUtils.isEmpty(savedJson) && dataInterface != null)
            {
                jsonObj = dataInterface.getHisActiveLog(context);
            }
            else
            {
                jsonObj = new JSONObject(savedJson);
            }

            if (jsonObj != null)
            {
                // getLong and getJSONArray throw when their keys are absent, so such input falls
                // to the catch below, keeping only the items parsed before the failure.
                initTime = jsonObj.getLong("initstattime");
                version = jsonObj.optString("actver");
                deviceFingerprint = jsonObj.optString("actdf");
                bundleInfo = jsonObj.optString("bundleinfo");
                JSONArray statList = jsonObj.getJSONArray("statlist");
                int statListSize = statList.length();
                for (int i = 0; i < statListSize; i++)
                {
                    JSONObject statItem = statList.getJSONObject(i);
                    ActiveStatItem sItem = new ActiveStatItem();
                    sItem.type = statItem.optInt("type");
                    sItem.name = statItem.optString("name");
                    sItem.value = statItem.optInt("value");
                    sItem.time = statItem.optLong("time");
                    // Duplicate names in the list overwrite each other, and the last one wins.
                    statItems.put(sItem.name, sItem);
                }
            }
        }
        catch (Exception e)
        {
            if (LogX.isLoggable())
            {
                LogX.logError(TAG, "parse saved activeLog error");
            }
        }
        // Runs even after a parse failure, so restored or empty state is compared against the
        // current version data.
        checkVersionChange();
    }

    /**
     * @param actType 活跃类型
     * @param options 扩展统计项及其是否发生
     * @return 本次统计是否更新了状态
     */
    public final boolean recordStats(String actType, Map<String, Boolean> options)
    {
        // The version change is checked first so that a new record never mixes into the history of
        // the previous app version.
        checkVersionChange();

        // The base activity always counts as happened and is stored as type 0 under actType plus
        // "stat"; for example, actType "use" becomes "usestat".
        boolean changed = updateStat(0, actType + "stat", true);

        if (options != null && !options.isEmpty())
        {
            for (Entry<String, Boolean> entry : options.entrySet())
            {
                // Extended options are type 1 and only set today's bit when their flag is true; |=
                // keeps the result true if any item changed.
                changed |= updateStat(1, entry.getKey() + "stat", entry.getValue());
            }
        }
        return changed;
    }

    public final boolean hasDeviceFingerprint()
    {
        return !StringUtils.isEmpty(deviceFingerprint);
    }

    private void checkVersionChange()
    {
        String newVersion = DeviceInfo.getInstance().getAppVersion();
        String newFinger = DeviceInfo.getInstance().getChannelId();
        String newBundleInfo = DeviceInfo.getInstance().getBundleInfo();

        // Nothing is compared or reset while the channel id is empty, so the stored identity waits
        // until one is available.
        if (!StringUtils.isEmpty(newFinger))
        {
            if (!TextUtils.equals(version, newVersion)
                    || !TextUtils.equals(deviceFingerprint, newFinger)
                    || !TextUtils.equals(bundleInfo, newBundleInfo))
            {
                if (!statItems.isEmpty())
                {
                    // The old history is captured before the reset; building that report also ages
                    // each item through updateStat.
                    pendingLog = buildReportJson();
                }

                // Items are kept but zeroed, with their time set to now, so the next updateStat
                // sees a zero day interval instead of shifting stale bits.
                Iterator<Entry<String, ActiveStatItem>> iter = statItems.entrySet().iterator();
                long now = System.currentTimeMillis();
                while (iter.hasNext())
                {
                    ActiveStatItem sItem = iter.next().getValue();
                    sItem.value = 0;
                    sItem.time = now;
                }
                initTime = now;
                version = newVersion;
                deviceFingerprint = newFinger;
                bundleInfo = newBundleInfo;
            }
        }
    }

    /**
     * Updates one item's bit history and reports whether its value changed. A missing item is
     * created with value 0 and time 0, which makes the day interval 0. Example: value 0b101 (today
     * and two days back), one day later with happened true: shifting by 1 gives 0b1010, and adding
     * 1 gives 0b1011. A gap of 32 days or more clears all bits before today's.
     */
    private boolean updateStat(int type, String name, boolean happened)
    {
        boolean changed = false;

        ActiveStatItem sItem = statItems.get(name);
        if (sItem == null)
        {
            sItem = new ActiveStatItem();
            sItem.type = type;
            sItem.name = name;
            statItems.put(name, sItem);
        }

        int currVal = sItem.value;
        long oldTime = sItem.time;
        long now = System.currentTimeMillis();
        int dayInt = oldTime > 0 ? TimeUtils.getDayInterval(oldTime, now) : 0;

        if (dayInt != 0)
        {
            if (LogX.isLoggable())
            {
                LogX.logDebug(TAG, "dayInt = " + dayInt + ", happened = " + happened);
            }

            if (dayInt > 0)
            {
                currVal = dayInt >= 32 ? 0 : (currVal << dayInt);
                currVal = happened ? currVal + 1 : currVal;
            }
            else
            {
                // A negative interval, meaning the stored time is later than now, drops the
                // history and keeps only today's flag.
                currVal = (happened ? 1 : 0);
            }
        }

        // On the same day this sets bit 0 once; repeated events on one day leave the value
        // unchanged, so changed stays false.
        if (happened && (currVal & 0x01) == 0)
        {
            currVal++;
        }

        changed = sItem.value != currVal;
        sItem.value = currVal;
        // The time is refreshed even when the value is unchanged, so later shifts count from this
        // call.
        sItem.time = System.currentTimeMillis();

        if (LogX.isLoggable())
        {
            LogX.logDebug(TAG, name + " = " + sItem.value + ", changed = " + changed);
        }

        return changed;
    }

    /**
     * Returns a JSON string whose "activelog" array holds the current report and, at most once,
     * the pending report from before a version change; returns null if building fails.
     */
    public final String buildReport()
    {
        String jsonStr = null;
        try
        {
            JSONObject rootObj = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(buildReportJson());
            if (pendingLog != null)
            {
                array.put(pendingLog);
                // Cleared after use, so the pre-change report is sent only in this one result.
                pendingLog = null;
            }
            rootObj.put("activelog", array);
            if (LogX.isLoggable())
            {
            }

            jsonStr = rootObj.toString();
        }
        catch (Exception e)
        {
        }

        return jsonStr;
    }

    private JSONObject buildReportJson()
    {
        JSONObject reportObj = null;
        try
        {
            reportObj = new JSONObject();

            // The loop only changes the values of existing items, so updateStat adds no keys while
            // the key set is being iterated.
            Iterator<String> iter = statItems.keySet().iterator();
            while (iter.hasNext())
            {
                ActiveStatItem sItem = statItems.get(iter.next());
                if (1 == sItem.type) // 扩展为1，基础为0
                {
                    // Extended items ask the data interface whether they happened; base items are
                    // only aged with happened false, which shifts the history without marking
                    // today.
                    boolean happened = dataInterface != null ? dataInterface.getStatItemValue(context, sItem.name) : false;
                    updateStat(sItem.type, sItem.name, happened);
                }
                else
                {
                    updateStat(sItem.type, sItem.name, false);
                }
                reportObj.put(sItem.name, sItem.value);
            }

            long now = System.currentTimeMillis();
            reportObj.put("stm", TimeUtils.getSimpleDateFormatTime(now));
            // Days since initTime are counted inclusively and capped at 32, the width of the bit
            // history; for example, a period begun 40 days ago gives 41, reported as 32.
            int days = TimeUtils.getDayInterval(initTime, now) + 1;
            days = days > 32 ? 32 : days;
            reportObj.put("days", days);

            if (!TextUtils.isEmpty(version))
            {
                reportObj.put("actver", version);
            }
            if (!TextUtils.isEmpty(deviceFingerprint))
            {
                reportObj.put("actdf", deviceFingerprint);
            }

            // The realtimelog flag and the bundle info are added only when the data interface asks
            // for real-time active logs.
            if(dataInterface != null && dataInterface.isActiveLogRealTime()) 
            {
                reportObj.put("realtimelog", 1);
                if (!TextUtils.isEmpty(bundleInfo))
                {
                    reportObj.put("bundleinfo", bundleInfo);
                }
            }
            // Extras go in last, so an extra with the same key as a field above replaces it.
            putExtraItems(reportObj);

            if (LogX.isLoggable())
            {
            }
        }
        catch (Exception e)
        {
            // Any failure discards the whole report.
            reportObj = null;
        }
        return reportObj;
    }

    /**
     * Copies the data interface's extra items into the report, skipping empty keys and null
     * values; the local map shadows the statItems field.
     */
    private void putExtraItems(JSONObject reportObj) throws JSONException
    {
        Map<String, Object> statItems = null;

        if (dataInterface != null)
        {
            statItems = dataInterface.getExtrasStatItems(context);
        }

        if (statItems != null && !statItems.isEmpty())
        {
            Set<Entry<String, Object>> entrySet = statItems.entrySet();
            for (Entry<String, Object> entry : entrySet)
            {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (!StringUtils.isEmpty(key) && value != null)
                {
                    reportObj.put(key, value);
                }
            }
        }
    }

    /**
     * Writes the persistent state under the same keys the constructor reads back (initstattime,
     * actver, actdf, bundleinfo, and statlist with type, name, value and time); returns null on
     * failure.
     */
    public final String serialize()
    {
        String jsonStr = null;
        try
        {
            JSONObject rootObj = new JSONObject();
            rootObj.put("initstattime", initTime);
            rootObj.put("actver", version);
            rootObj.put("actdf", deviceFingerprint);
            rootObj.put("bundleinfo", bundleInfo);
            JSONArray array = new JSONArray();

            Iterator<String> iter = statItems.keySet().iterator();
            while (iter.hasNext())
            {
                ActiveStatItem sItem = statItems.get(iter.next());
                JSONObject obj = new JSONObject();
                obj.put("type", sItem.type);
                obj.put("name", sItem.name);
                obj.put("value", sItem.value);
                obj.put("time", sItem.time);
                array.put(obj);
            }
            rootObj.put("statlist", array);
            if (LogX.isLoggable())
            {
            }

            jsonStr = rootObj.toString();
        }
        catch (Exception e)
        {
        }

        return jsonStr;
    }

    private final static String TAG = "ActiveLog";
}
