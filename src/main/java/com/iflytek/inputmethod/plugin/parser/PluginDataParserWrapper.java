/*
 * Turns a plugin_info.ini stream into PluginData. The SUMMARY_INFO section is required and is
 * parsed by a reused PluginSummaryParser into a PluginSummary. The INTERFACE_INFO section is
 * optional; it can override the class path and reduces the raw type to 1, 2 or 3.
 */
package com.iflytek.inputmethod.plugin.parser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.IniUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PluginDataParserWrapper {

    private PluginSummaryParser mPluginSummaryParser;

    private static final String TAG_INTERFACE = "INTERFACE_INFO";
    private static final String TAG_SUMMARY = "SUMMARY_INFO";

    public PluginData getPluginData(InputStream is) {
        PluginData pluginData = null;
        HashMap<String, HashMap<String, String>> iniSections = IniUtils.parseIni(is);
        if (iniSections == null || iniSections.isEmpty()) {
            return null;
        }

        // parse summary data
        HashMap<String, String> summaryParseDatas = iniSections.get(TAG_SUMMARY);
        // Without a non-empty SUMMARY_INFO section, null is returned even if INTERFACE_INFO is
        // present.
        if (summaryParseDatas == null || summaryParseDatas.isEmpty()) {
            return null;
        }

        if (mPluginSummaryParser == null) {
            mPluginSummaryParser = new PluginSummaryParser();
        }
        PluginSummary summary = mPluginSummaryParser.getParserResult(summaryParseDatas, null);
        pluginData = new PluginData();
        pluginData.setPluginSummary(summary);

        // parse interface data
        HashMap<String, String> interfaces = iniSections.get(TAG_INTERFACE);
        if (interfaces == null || interfaces.isEmpty()) {
            // With no interface section, the summary keeps whatever CLASSPATH and TYPE values
            // SUMMARY_INFO gave it.
            return pluginData;
        }

        // Runs after the summary parse, so CLASSPATH and TYPE here override any values
        // SUMMARY_INFO set.
        for (Map.Entry<String, String> entry : interfaces.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (PluginParserConstants.PLUGIN_CLASS_PATH.equalsIgnoreCase(key)) {
                summary.mClassPath = value;
            } else if (PluginParserConstants.PLUGIN_TYPE.equalsIgnoreCase(key)) {
                // The raw type is normalised, and the checks run in order. A type for which
                // isThirdApkAdPlugin holds becomes 3. Else a type passing isThirdApkPlugin or
                // PluginUtils.isApkPlugin becomes 2, and anything else becomes 1.
                int type = ConvertUtils.getInt(value);
                if (PluginSummary.isThirdApkAdPlugin(type)) {
                    summary.setPluginType(3);
                } else if (PluginSummary.isThirdApkPlugin(type) || PluginUtils.isApkPlugin(type)) {
                    summary.setPluginType(2);
                } else {
                    summary.setPluginType(1);
                }
            }
        }
        return pluginData;
    }
}
