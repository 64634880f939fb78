package com.iflytek.inputmethod.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a String map in one expression: MapUtils.create().append(k, v).append(k2, v2).map().
 */
public final class MapUtils {

    private final Map<String, String> mMap = new HashMap<String, String>();

    private MapUtils() {
    }

    public static MapUtils create() {
        return new MapUtils();
    }

    public MapUtils append(String key, String value) {
        mMap.put(key, value);
        return this;
    }

    /**
     * Returns the live map, not a copy, so later append calls show up in it. A repeated key keeps
     * the last value.
     */
    public Map<String, String> map() {
        return mMap;
    }
}
