/*
 * Builds one string map per search event, holding a fixed opcode, the session id and event fields.
 * It hands the map to LogAgent.collectLog under the imethemesearchlog type and prints it when
 * debug logging is on. The three methods differ only in opcode and fields.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

public class SearchLogger
{
    public static void logClick(String ssid, int pageNo, String textNo, int sortNo, int resultFrom)
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("opcode", "SS01001");
        hashMap.put("i_ssid", ssid);
        hashMap.put("d_pageno", String.valueOf(pageNo));
        // resultFrom is remapped: 2 is recorded as "0" and 1 as "2". Any other value leaves
        // d_resultfrom out of the map.
        if (resultFrom == 2)
        {
            hashMap.put("d_resultfrom", "0");
        }
        else if (resultFrom == 1)
        {
            hashMap.put("d_resultfrom", "2");
        }
        // A null textNo is stored as a null value, since HashMap accepts null.
        hashMap.put("d_textno", textNo);
        hashMap.put("d_sortno", String.valueOf(sortNo));
        LogAgent.collectLog("imethemesearchlog", hashMap);
        if (Logging.isDebugLogging())
        {
            Logging.i("SkinSearchLog", "click log: " + hashMap);
        }
    }

    public static void logDownload(String ssid, String pageNo, String textNo, int sortNo, int resultFrom)
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("opcode", "SS01002");
        hashMap.put("i_ssid", ssid);
        // Unlike in logClick, the page number arrives as a string and is stored as given.
        hashMap.put("d_pageno", pageNo);
        if (resultFrom == 2)
        {
            hashMap.put("d_resultfrom", "0");
        }
        else if (resultFrom == 1)
        {
            hashMap.put("d_resultfrom", "2");
        }
        hashMap.put("d_textno", textNo);
        hashMap.put("d_sortno", String.valueOf(sortNo));
        LogAgent.collectLog("imethemesearchlog", hashMap);
        if (Logging.isDebugLogging())
        {
            Logging.i("SkinSearchLog", "download log: " + hashMap);
        }
    }

    public static void logResult(String ssid, int totalNum, String[] textNo, int resultFrom)
    {
        StringBuilder builder;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("opcode", "SS02003");
        hashMap.put("i_ssid", ssid);
        hashMap.put("i_totalnum", String.valueOf(totalNum));
        if (resultFrom == 2)
        {
            hashMap.put("d_resultfrom", "0");
        }
        else if (resultFrom == 1)
        {
            hashMap.put("d_resultfrom", "2");
        }
        builder = new StringBuilder();
        // Joins the entries with commas and drops the trailing one. For example, ["a", "b"]
        // becomes "a,b", and a null or empty array gives an empty string.
        if (textNo != null && textNo.length > 0)
        {
            String[] values = textNo;
            int length = values.length;
            for (int i = 0; i < length; ++i)
            {
                String no = values[i];
                builder.append(no).append(",");
            }
        }
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        hashMap.put("d_textno", builder.toString());
        LogAgent.collectLog("imethemesearchlog", hashMap);
        if (Logging.isDebugLogging())
        {
            Logging.i("SkinSearchLog", "result log: " + hashMap);
        }
    }
}
