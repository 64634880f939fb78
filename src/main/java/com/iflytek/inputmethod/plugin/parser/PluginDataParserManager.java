/*
 * Reads plugin metadata from two sources: an INI file in the app assets, turned into a list of
 * PluginAssetConfig, and a plugin package file on disk, turned into PluginData. For a package,
 * readDataFromFile opens it as a zip, parses the embedded plugin_info.ini through a lazily created
 * PluginDataParserWrapper, and collects which resolution folders exist under assets/res/.
 * getPluginDataFromFile then overlays the package name and version code read through
 * PackageManager. Any exception while reading a package ends in a null result rather than
 * propagating.
 */
package com.iflytek.inputmethod.plugin.parser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.plugin.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.interfaces.PluginResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class PluginDataParserManager implements PluginResult {

    private static final String TAG = "PluginDataParserManager";

    /**
     * Created on the first plugin_info.ini entry found and reused for later files.
     */
    private PluginDataParserWrapper mPluginDataParserWrapper;
    private Context mContext;
    /**
     * Fetched from mContext on the first getPluginDataFromFile call and cached.
     */
    private PackageManager mPackageManager;

    public PluginDataParserManager(Context context) {
        mContext = context;
    }

    @Override
    public ArrayList<PluginAssetConfig> getAssertPluginConfig(String fileName) {
        // Section names are ignored; each non-empty section is parsed into at most one config.
        HashMap<String, HashMap<String, String>> iniSections = IniUtils.parseAssertsIni(mContext,
                fileName);

        // Stays null, not an empty list, when the file yields no sections or no parsed configs, so
        // callers must check for null.
        ArrayList<PluginAssetConfig> pluginAssertConfigs = null;
        if (iniSections != null && !iniSections.isEmpty()) {
            PluginAssertConfigParser parser = null;
            for (Map.Entry<String, HashMap<String, String>> section : iniSections.entrySet()) {
                HashMap<String, String> sectionValue = section.getValue();
                if (sectionValue != null && !sectionValue.isEmpty()) {
                    // Created only once a non-empty section exists, then reused for every later
                    // section.
                    if (parser == null) {
                        parser = new PluginAssertConfigParser();
                    }
                    PluginAssetConfig pluginAssertCofnig = parser.getParserResult(sectionValue,
                            null);
                    // A null parse result skips that section without stopping the loop.
                    if (pluginAssertCofnig != null) {
                        if (pluginAssertConfigs == null) {
                            pluginAssertConfigs = new ArrayList<PluginAssetConfig>();
                        }
                        pluginAssertConfigs.add(pluginAssertCofnig);
                    }
                }
            }
        }

        return pluginAssertConfigs;
    }

    @Override
    public PluginData getPluginDataFromFile(String path) {
        try {
            if (mPackageManager == null) {
                mPackageManager = mContext.getPackageManager();
            }
            // The zip scan runs before the archive check; if either one gives null, the whole
            // result is null.
            PluginData data = readDataFromFile(path);
            PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(path,
                    PackageManager.GET_META_DATA);
            if (packageInfo == null || data == null) {
                return null;
            }
            // The plugin id comes from the package's own package name, not from the INI file.
            data.setPluginId(packageInfo.packageName);

            // If the parsed summary were null, this line would throw; the catch below then turns
            // that into a null return.
            data.getPluginSummary().mPluginVersion = packageInfo.versionCode;
            return data;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getPluginDataFromFile exception: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Scans every zip entry once. The entry named exactly assets/plugin_info.ini is parsed into
     * PluginData, and entries under assets/res/ add their resolution to a comma-separated list. An
     * exception mid-scan is swallowed, and whatever data was parsed so far is returned. The zip is
     * closed in finally once it has been opened.
     */
    private PluginData readDataFromFile(String filePath) {
        ZipFile zipFile = null;
        PluginData data = null;
        try {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "filePath = " + filePath);
            }
            zipFile = new ZipFile(filePath);

            Enumeration<?> enumeration = zipFile.entries();
            // Collects resolutions in first-seen order, each followed by a comma, for example
            // "720,480,".
            StringBuilder validResDir = null;
            while (enumeration.hasMoreElements()) {
                ZipEntry zipElement = (ZipEntry) enumeration.nextElement();
                final String fileName = zipElement.getName();
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "fileName = " + fileName);
                }
                // Exact match, so an ini file at any other path is not parsed.
                if (TextUtils.equals(
                        PluginParserConstants.PATH_INI_IN_PLUGIN, fileName)) {
                    if (mPluginDataParserWrapper == null) {
                        mPluginDataParserWrapper = new PluginDataParserWrapper();
                    }
                    data = mPluginDataParserWrapper
                            .getPluginData(zipFile.getInputStream(zipElement));
                } else if (fileName.contains(PluginParserConstants.PATH_RESOLUTION_IN_PLUGIN)) {
                    if (validResDir == null) {
                        validResDir = new StringBuilder();
                    }
                    // Each resolution is added at most once, and the checks run 480, 720, 1080.
                    // For example, entries res/720/a.png, res/480/b.png and res/720/c.png give
                    // "720,", then "720,480,", and the third entry adds nothing.
                    if (fileName.contains(PluginParserConstants.RESOLUTION_480)
                            && !validResDir.toString().contains(
                                    PluginParserConstants.RESOLUTION_480)) {
                        validResDir.append(PluginParserConstants.RESOLUTION_480).append(",");
                    } else if (fileName.contains(PluginParserConstants.RESOLUTION_720)
                            && !validResDir.toString().contains(
                                    PluginParserConstants.RESOLUTION_720)) {
                        validResDir.append(PluginParserConstants.RESOLUTION_720).append(",");
                    } else if (fileName.contains(PluginParserConstants.RESOLUTION_1080)
                            && !validResDir.toString().contains(
                                    PluginParserConstants.RESOLUTION_1080)) {
                        validResDir.append(PluginParserConstants.RESOLUTION_1080).append(",");
                    }
                }
            }
            if (validResDir != null && validResDir.length() > 0) {
                // Drops the trailing comma, turning "720,480," into "720,480".
                validResDir = validResDir.deleteCharAt(validResDir.length() - 1);
                // The resolution list is discarded when no plugin_info.ini was parsed.
                if (data != null) {
                    data.setValidResDir(validResDir.toString());
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "validResDir = " + validResDir.toString());
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }
}
