/*
 * Lets AB test values be supplied as a single JSONObject map.
 */
package com.iflytek.inputmethod.depend.datacollect.abtest;

import org.json.JSONObject;

public interface IABTestInner {
    void setMapValue(JSONObject mapValue);
}
