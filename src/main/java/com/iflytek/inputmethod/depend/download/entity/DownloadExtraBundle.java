/*
 * Carries a download request's extra values in five typed key/value maps: strings, ints, longs,
 * booleans, and the JSON text of JsonParcelObject values. Each map is created only on its first
 * write. The put methods drop entries with an empty key, and the getters fall back to null, zero,
 * false or a given default when the key or the whole map is missing. toJson folds the non-empty
 * maps into one JSONObject under short section tags, and fromJson reads that layout back. The
 * Parcelable side reuses this pair by sending the JSON as a single string.
 */
package com.iflytek.inputmethod.depend.download.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.DownloadExtraBundleCreator;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.inputmethod.common.entity.JsonParcelObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 下载请求附加的额外信息
 *
 */
public class DownloadExtraBundle implements Parcelable, JsonParcelObject
{
    /**
     * 需要实现这个属性
     */
    public static final Parcelable.Creator<DownloadExtraBundle> CREATOR = new DownloadExtraBundleCreator();
    /**
     * Section tags in the serialized JSON. toJson writes and fromJson reads these same constants,
     * so changing one stops older JSON or parcels from being read into that section. For example,
     * string "a"="x" plus int "n"=3 becomes {"st":{"a":"x"},"in":{"n":3}}.
     */
    private static final String STRING_TAG = "st";
    private static final String INT_TAG = "in";
    private static final String LONG_TAG = "lo";
    /**
     * This section holds JSON text as plain string values, not nested objects.
     */
    private static final String JSONABLE_TAG = "js";
    private static final String BOOL_TAG = "bo";

    /**
     * 字符串MAP
     */
    private ConcurrentHashMap<String, String> mStringMap;

    /**
     * 整型MAP
     */
    private HashMap<String, Integer> mIntMap;

    /**
     * 长整型MAP
     */
    private HashMap<String, Long> mLongMap;

    /**
     * json可打包类MAP
     */
    private HashMap<String, String> mJsonParcelMap;
    /**
     * 布尔MAP
     */
    private HashMap<String, Boolean> mBoolMap;



    /**
     * 默认的构造方法
     *
     */
    public DownloadExtraBundle()
    {

    }

    /**
     * 默认的构造方法
     *
     * @param inParcel 默认的parcel
     */
    public DownloadExtraBundle(Parcel inParcel)
    {
        // The parcel holds only the one string written by writeToParcel. fromJson rebuilds only
        // the sections present, so a bundle sent with no entries arrives with all five maps still
        // null.
        fromJson(inParcel.readString());
    }

    /**
     * 添加字符串信息
     *
     * @param key   关键字
     * @param value 值
     */
    public void putString(String key, String value)
    {
        // Both key and value must be non-empty. putString("k", "") is silently ignored and any
        // existing "k" keeps its old value. The other put methods check only the key.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
        {
            if (null == mStringMap)
            {
                // Created lazily; this is the only map of the five that is a ConcurrentHashMap,
                // the other four are plain HashMaps.
                mStringMap = new ConcurrentHashMap<String, String>();
            }

            // Replaces any previous value for the same key.
            mStringMap.put(key, value);
        }
    }

    /**
     * 添加整型信息
     *
     * @param key   关键字
     * @param value 值
     */
    public void putInt(String key, int value)
    {
        // Only an empty or null key is ignored. Any value, including 0, is stored.
        if (!TextUtils.isEmpty(key))
        {
            if (null == mIntMap)
            {
                mIntMap = new HashMap<String, Integer>();
            }

            // A stored 0 is distinguishable from a missing key only through getInt(key,
            // defaultValue); getInt(key) returns 0 either way.
            mIntMap.put(key, Integer.valueOf(value));
        }
    }

    /**
     * 添加长整型信息
     *
     * @param key   关键字
     * @param value 值
     */
    public void putLong(String key, long value)
    {
        // Same rules as putInt: getLong(key) returns 0 both for a stored 0 and for a missing key.
        if (!TextUtils.isEmpty(key))
        {
            if (null == mLongMap)
            {
                mLongMap = new HashMap<String, Long>();
            }

            mLongMap.put(key, Long.valueOf(value));
        }
    }

    /**
     * 添加json可打包类
     *
     * @param key   关键字
     * @param value 值
     */
    public void putJsonParcelObject(String key, JsonParcelObject value)
    {
        // Ignores a null value as well as an empty key.
        if (!TextUtils.isEmpty(key) && null != value)
        {
            if (null == mJsonParcelMap)
            {
                mJsonParcelMap = new HashMap<String, String>();
            }

            // The object is flattened to its JSON text at this moment, so later changes to the
            // passed object are not seen. getJsonParcelObject returns this text, and the caller
            // must rebuild an object from it.
            mJsonParcelMap.put(key, value.toJson().toString());
        }
    }

    /**
     * 添加Boolean
     *
     * @param key   关键字
     * @param value 值
     */
    public void putBoolean(String key, boolean value)
    {
        // False is stored just like true. After putBoolean("x", false), getBoolean("x", true)
        // returns false.
        if (!TextUtils.isEmpty(key))
        {
            if (null == mBoolMap)
            {
                mBoolMap = new HashMap<String, Boolean>();
            }

            mBoolMap.put(key, Boolean.valueOf(value));
        }
    }

    /**
     * 获取字符串信息
     *
     * @param key 关键字
     * @return 如果存在，则字符串；否则为空
     */
    public String getString(String key)
    {
        // Returns null when the key is empty, when the map was never created or is empty, or when
        // the key is absent.
        String result = null;

        // The size check only skips a lookup; an empty map would give null anyway.
        if (!TextUtils.isEmpty(key) && null != mStringMap && mStringMap.size() != 0)
        {
            result = mStringMap.get(key);
        }

        return result;
    }

    /**
     * 获取字符串信息
     *
     * @param key 关键字
     * @return 如果存在，则字符串；否则为默认值
     */
    public String getString(String key, String defaultValue)
    {
        // Returns the default in every miss case. putString refuses empty values, so a stored
        // entry is empty only if fromJson supplied it.
        String result = defaultValue;

        if (!TextUtils.isEmpty(key) && null != mStringMap && mStringMap.size() != 0)
        {
            String temp = mStringMap.get(key);

            if (null != temp)
            {
                result = temp;
            }
        }

        return result;
    }

    /**
     * 获取整型信息
     *
     * @param key 关键字
     * @return 如果存在，则整型值；否则为0
     */
    public int getInt(String key)
    {
        // Returns 0 for an empty key, a missing map or a missing key, so a stored 0 looks the same
        // as absence.
        int result = 0;

        if (!TextUtils.isEmpty(key) && null != mIntMap && mIntMap.size() != 0)
        {
            Integer temp = mIntMap.get(key);

            if (null != temp)
            {
                result = temp.intValue();
            }
        }

        return result;
    }

    /**
     * 获取整型信息
     *
     * @param key 关键字
     * @return 如果存在，则整型值；否则为默认值
     */
    public int getInt(String key, int defaultValue)
    {
        // After putInt("n", 0), getInt("n", 7) returns 0, while getInt("m", 7) returns 7.
        int result = defaultValue;

        if (!TextUtils.isEmpty(key) && null != mIntMap && mIntMap.size() != 0)
        {
            Integer temp = mIntMap.get(key);

            if (null != temp)
            {
                result = temp.intValue();
            }
        }

        return result;
    }

    /**
     * 获取长整型信息
     *
     * @param key 关键字
     * @return 如果存在，则长整型值；否则为0
     */
    public long getLong(String key)
    {
        // Each type has its own map. A value stored with putInt under "n" is not visible here, so
        // getLong("n") yields 0.
        long result = 0;

        if (!TextUtils.isEmpty(key) && null != mLongMap && mLongMap.size() != 0)
        {
            Long temp = mLongMap.get(key);

            if (null != temp)
            {
                result = temp.longValue();
            }
        }

        return result;
    }

    /**
     * 获取长整型信息
     *
     * @param key 关键字
     * @return 如果存在，则长整型值；否则为默认值
     */
    public long getLong(String key, long defaultValue)
    {
        // Falls back to defaultValue in the same miss cases as getLong(key).
        long result = defaultValue;

        if (!TextUtils.isEmpty(key) && null != mLongMap && mLongMap.size() != 0)
        {
            Long temp = mLongMap.get(key);

            if (null != temp)
            {
                result = temp.longValue();
            }
        }

        return result;
    }

    /**
     * 获取json可打包类
     *
     * @param key 关键字
     * @return 如果存在，则json可打包类；否则为空
     */
    public String getJsonParcelObject(String key)
    {
        // Returns the stored JSON text rather than an object, and null on any miss.
        String result = null;

        if (!TextUtils.isEmpty(key) && null != mJsonParcelMap && mJsonParcelMap.size() != 0)
        {
            result = mJsonParcelMap.get(key);
        }

        return result;
    }

    /**
     * 获取boolean值
     *
     * @param key 关键字
     * @return 默认值为false
     */
    public boolean getBoolean(String key)
    {
        // Returns false on any miss. The map is queried twice, and the null test on the first
        // lookup keeps the unboxing of the second from throwing.
        boolean result = false;

        if (!TextUtils.isEmpty(key) && null != mBoolMap && mBoolMap.size() != 0 && mBoolMap.get(key) != null)
        {
            result = mBoolMap.get(key);
        }

        return result;
    }

    /**
     * 获取boolean值
     *
     * @param key 关键字
     * @param defaultValue 值
     * @return 指定默认值
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        // With nothing stored, getBoolean("x", true) returns true; after putBoolean("x", false) it
        // returns false.
        boolean result = defaultValue;

        if (!TextUtils.isEmpty(key) && null != mBoolMap && mBoolMap.size() != 0 && mBoolMap.get(key) != null)
        {
            result = mBoolMap.get(key);
        }

        return result;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents()
    {
        // Zero because the parcel carries only a string and no file descriptors.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole bundle goes out as one JSON string, which the Parcel constructor passes back
        // to fromJson. Both sides must keep this single-string layout.
        dest.writeString(toJson().toString());
    }

    /**
     * Merges the JSON into the current maps rather than replacing them. Keys in the input
     * overwrite existing ones, other existing keys stay, and a map is created only if its section
     * appears. Null or empty input, or a null result from the parsing helper, leaves the bundle
     * unchanged.
     */
    @Override
    public void fromJson(String jsonString)
    {
        if (!TextUtils.isEmpty(jsonString))
        {
            JSONObject obj = JsonUtils.getJsonObjectFromString(jsonString);

            if (obj != null)
            {
                JSONObject temp = JsonUtils.getJsonObjectFromJsonObject(obj, STRING_TAG);

                if (null != temp)
                {
                    String key = null;
                    String value = null;
                    Iterator<String> iterator = temp.keys();

                    if (null == mStringMap)
                    {
                        mStringMap = new ConcurrentHashMap<String, String>();
                    }

                    while (iterator.hasNext())
                    {
                        key = iterator.next();
                        // Each entry is read back through the string helper, whatever JSON type it
                        // has in the input.
                        value = JsonUtils.getStringFromJsonObject(temp, key);
                        mStringMap.put(key, value);
                    }
                }

                temp = JsonUtils.getJsonObjectFromJsonObject(obj, INT_TAG);

                if (null != temp)
                {
                    String key = null;
                    Integer value = null;
                    Iterator<String> iterator = temp.keys();

                    if (null == mIntMap)
                    {
                        mIntMap = new HashMap<String, Integer>();
                    }

                    while (iterator.hasNext())
                    {
                        key = iterator.next();
                        // Int values come from the int helper and are stored as read.
                        value = JsonUtils.getIntFromJsonObject(temp, key);
                        mIntMap.put(key, value);
                    }
                }

                temp = JsonUtils.getJsonObjectFromJsonObject(obj, LONG_TAG);

                if (null != temp)
                {
                    String key = null;
                    Long value = null;
                    Iterator<String> iterator = temp.keys();

                    if (null == mLongMap)
                    {
                        mLongMap = new HashMap<String, Long>();
                    }

                    while (iterator.hasNext())
                    {
                        key = iterator.next();
                        // Long values come from the long helper and are stored as read.
                        value = JsonUtils.getLongFromJsonObject(temp, key);
                        mLongMap.put(key, value);
                    }
                }

                temp = JsonUtils.getJsonObjectFromJsonObject(obj, JSONABLE_TAG);

                if (null != temp)
                {
                    String key = null;
                    String value = null;
                    Iterator<String> iterator = temp.keys();

                    if (null == mJsonParcelMap)
                    {
                        mJsonParcelMap = new HashMap<String, String>();
                    }

                    while (iterator.hasNext())
                    {
                        key = iterator.next();
                        value = JsonUtils.getStringFromJsonObject(temp, key);

                        // Empty texts are dropped here, whereas the string section above stores
                        // whatever the helper returns.
                        if (!TextUtils.isEmpty(value))
                        {
                            mJsonParcelMap.put(key, value);
                        }
                    }
                }

                temp = JsonUtils.getJsonObjectFromJsonObject(obj, BOOL_TAG);

                if (null != temp)
                {
                    String key = null;
                    Boolean value = null;
                    Iterator<String> iterator = temp.keys();

                    if (null == mBoolMap)
                    {
                        mBoolMap = new HashMap<String, Boolean>();
                    }

                    while (iterator.hasNext())
                    {
                        key = iterator.next();
                        // Boolean values come from the bool helper and are stored as read.
                        value = JsonUtils.getBoolFromJsonObject(temp, key);
                        mBoolMap.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh JSONObject on each call, and a null or empty map contributes no section, so
     * an empty bundle gives {}. Keys are added in each map's iteration order, which is
     * unspecified.
     */
    @Override
    public JSONObject toJson()
    {
        JSONObject result = new JSONObject();

        JSONObject temp = null;

        if (null != mStringMap && mStringMap.size() > 0)
        {
            // A new object for each section keeps sections from sharing entries, even though the
            // temp variable is reused.
            temp = new JSONObject();

            for (Map.Entry<String, String> entry : mStringMap.entrySet())
            {
                JsonUtils.putValueToJson(temp, entry.getKey(), entry.getValue());
            }

            JsonUtils.putValueToJson(result, STRING_TAG, temp);
        }

        if (null != mIntMap && mIntMap.size() > 0)
        {
            temp = new JSONObject();

            for (Map.Entry<String, Integer> entry : mIntMap.entrySet())
            {
                JsonUtils.putValueToJson(temp, entry.getKey(), entry.getValue());
            }

            JsonUtils.putValueToJson(result, INT_TAG, temp);
        }

        if (null != mLongMap && mLongMap.size() > 0)
        {
            temp = new JSONObject();

            for (Map.Entry<String, Long> entry : mLongMap.entrySet())
            {
                JsonUtils.putValueToJson(temp, entry.getKey(), entry.getValue());
            }

            JsonUtils.putValueToJson(result, LONG_TAG, temp);
        }

        if (null != mJsonParcelMap && mJsonParcelMap.size() > 0)
        {
            temp = new JSONObject();

            for (Map.Entry<String, String> entry : mJsonParcelMap.entrySet())
            {
                JsonUtils.putValueToJson(temp, entry.getKey(), entry.getValue());
            }

            JsonUtils.putValueToJson(result, JSONABLE_TAG, temp);
        }

        if (null != mBoolMap && mBoolMap.size() > 0)
        {
            temp = new JSONObject();

            for (Map.Entry<String, Boolean> entry : mBoolMap.entrySet())
            {
                JsonUtils.putValueToJson(temp, entry.getKey(), entry.getValue());
            }

            JsonUtils.putValueToJson(result, BOOL_TAG, temp);
        }

        // The result is newly built and holds only strings and boxed values, so changing it does
        // not alter the bundle.
        return result;
    }
}
