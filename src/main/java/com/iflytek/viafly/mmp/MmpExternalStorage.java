/*
 * Collects values written through the shared-preferences interface into one static map shared by
 * all instances. Callers read that map with getResult and discard it with clearResult. getString
 * always returns null, so nothing written can be read back through this interface. Null or empty
 * keys are ignored.
 */
package com.iflytek.viafly.mmp;

import android.text.TextUtils;

import com.iflytek.mmp.components.database.SharedPreferencesComponents;

import java.util.HashMap;

/**
 * 外部存储实现类，写入的键值暂存于静态结果表中
 * 
 */
public class MmpExternalStorage implements SharedPreferencesComponents.ExternalSharedPreferences
{
    private static HashMap result;

    public MmpExternalStorage()
    {
    }

    public static HashMap getResult()
    {
        return result;
    }

    /**
     * 清除缓存
     */
    public static void clearResult()
    {
        if (result != null)
        {
            result.clear();
            // After clearing, getResult returns null until the next put creates a new map.
            result = null;
        }
    }

    @Override
    public String getString(String key, String defValue)
    {
        return null;
    }

    @Override
    public void putString(String key, String value)
    {
        if (!TextUtils.isEmpty(key))
        {
            if (result == null)
            {
                result = new HashMap();
            }
            result.put(key, value);
        }
    }
}
