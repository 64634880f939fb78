/*
 * Reads plugin metadata from an assets ini listing or from plugin archives on disk.
 * getAssertPluginConfig turns each non-empty ini section into a PluginAssetConfig.
 * getPluginDataFromFile handles two inputs. A path ending in "txt" is renamed to .zip and unzipped
 * beside itself, and its first parsable apk supplies package name, version code and path; the
 * extracted folder is then copied under PLUGIN_DIR by package name. Any other path is read
 * directly as an apk. Both branches rely on readDataFromFile, which scans zip entries for
 * plugin_info.ini, resolution folders and gif files, and otherwise falls back to an installed
 * plugin's ini by alias.
 */
package com.iflytek.inputmethod.plugin.external.parser;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.plugin.entities.PluginData;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.external.data.PluginAssetConfig;
import com.iflytek.inputmethod.plugin.external.interfaces.PluginResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class PluginDataParserManager implements PluginResult
{
    private static final String TAG = "PluginDataParserManager";
    /**
     * Root folder that extracted plugins are copied into, one subfolder per package name;
     * readDataFromFile also looks here for a fallback ini by alias.
     */
    public static final String PLUGIN_DIR = SdCardUtils.getExternalStorageDirectory() + "/iFlyIME/plugin/";
    private static final String ZIP_SUFFIX = ".zip";
    /**
     * Compared with endsWith rather than as an extension, so any path whose last letters are "txt"
     * takes the archive branch of getPluginDataFromFile.
     */
    private static final String TXT_ZIP_SUFFIX = "txt";
    private static final String APK_SUFFIX = "apk";
    public static final String PLUGIN_APK_DIR_SUFFIX = "pluginapk";
    private PackageManager mPackageManager;
    private Context mContext;
    private PluginDataParserWrapper mPluginDataParserWrapper;

    public PluginDataParserManager(Context context)
    {
        mContext = context;
    }

    @Override
    public ArrayList<PluginAssetConfig> getAssertPluginConfig(String path)
    {
        // Maps each ini section name to its key/value pairs; each section is handed to the parser
        // on its own.
        HashMap<String, HashMap<String, String>> assetsConfigList = IniUtils.parseAssertsIni(mContext, path);
        if (assetsConfigList != null && !assetsConfigList.isEmpty()) {
            PluginAssertConfigParser configParser = null;
            ArrayList<PluginAssetConfig> list = null;
            for (Map.Entry entry : assetsConfigList.entrySet()) {
                HashMap<String, String> map = assetsConfigList.get(entry.getKey());
                if (map != null && !map.isEmpty()) {
                    // The parser is created only once a non-empty section turns up, then reused
                    // for the remaining sections.
                    if (configParser == null) {
                        configParser = new PluginAssertConfigParser();
                    }
                    PluginAssetConfig pluginAssetConfig = configParser.getParserResult(map, null);
                    if (pluginAssetConfig != null) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        list.add(pluginAssetConfig);
                    }
                }
            }

            // Stays null when no section produced a config, so callers get null rather than an
            // empty list.
            return list;
        }

        return null;
    }

    @Override
    public PluginData getPluginDataFromFile(String filePath, String pluginAlias)
    {
        PluginData pluginData = null;
        if (!TextUtils.isEmpty(filePath) && filePath.endsWith(TXT_ZIP_SUFFIX)) {
            File file = new File(filePath);
            if (file.exists() && file.length() != 0) {
                String parentPath = file.getParent();
                String fileName = file.getName();
                // Drops the last extension: /sd/dl/theme.txt gives the name "theme", the archive
                // /sd/dl/theme.zip and the extraction folder /sd/dl/theme/.
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
                File zipFile = new File(parentPath + File.separator + fileName + ZIP_SUFFIX);
                // The original file is moved, not copied; if the rename fails, pluginData stays
                // null and null is returned.
                if (file.renameTo(zipFile)) {
                    String toDir = file.getParent() + File.separator + fileName + File.separator;
                    String result = ZipUtils.unZip(zipFile.getPath(), toDir);
                    // An empty result from unZip counts as a failed extraction.
                    if (TextUtils.isEmpty(result)) {
                        return null;
                    }

                    try {
                        if (mPackageManager == null) {
                            mPackageManager = mContext.getPackageManager();
                        }
                        // Metadata is read from the renamed zip itself; the extracted folder is
                        // only searched for the apk.
                        pluginData = readDataFromFile(zipFile.getPath(), pluginAlias);
                        File dir = new File(toDir);
                        if (dir.exists() && pluginData != null) {
                            PluginSummary pluginSummary = pluginData.getPluginSummary();
                            if (pluginSummary != null) {
                                File[] files = dir.listFiles();
                                PackageInfo packageInfo = null;
                                // The loop stops at the first apk that PackageManager can parse,
                                // so packageInfo is non-null afterwards only if some apk was
                                // parsed. That apk's package name replaces the plugin id, and its
                                // version code and path go into the summary.
                                for (int i = 0; i < files.length; ++i) {
                                    String path = files[i].getPath();
                                    if (path.endsWith(APK_SUFFIX)) {
                                        packageInfo = mPackageManager.getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
                                        if (packageInfo != null && pluginData != null) {
                                            pluginData.setPluginId(packageInfo.packageName);
                                            pluginSummary.mPluginVersion = packageInfo.versionCode;
                                            pluginSummary.mPluginPath = path;
                                            break;
                                        }
                                    }
                                }

                                // The copy runs only when an apk was parsed. For package
                                // com.example.skin the destination is PLUGIN_DIR +
                                // "com.example.skin/".
                                if (packageInfo != null && !TextUtils.isEmpty(packageInfo.packageName)) {
                                    String destPath = PLUGIN_DIR + packageInfo.packageName + File.separator;
                                    FileUtils.copyFile(toDir, destPath, true);
                                }
                            } else {
                                // Data without a summary gives no result, even if the ini was
                                // parsed.
                                return null;
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are only logged. pluginData may already be set, so a failure
                        // during the copy still returns the data with the apk fields filled in.
                        if (Logging.isDebugLogging()) {
                            Logging.d(TAG, "getPluginDataFromFile exception: " + e.getMessage());
                        }
                    }
                }
            }
        } else {
            // Any other path is treated as an apk: the zip is scanned for the ini, and
            // PackageManager reads the id and version. A result is returned only if both succeed,
            // and mPluginPath is not set here.
            try {
                if (mPackageManager == null) {
                    mPackageManager = mContext.getPackageManager();
                }
                PluginData data = readDataFromFile(filePath, pluginAlias);
                PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
                if (packageInfo != null && data != null) {
                    data.setPluginId(packageInfo.packageName);
                    // A null summary throws here; the exception is caught, so null is returned.
                    data.getPluginSummary().mPluginVersion = packageInfo.versionCode;
                    pluginData = data;
                }
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "getPluginDataFromFile exception: " + e.getMessage());
                }
            }
        }
        return pluginData;
    }

    /**
     * Canonical paths resolve "." and ".." parts before the prefix test. The added separator keeps
     * sibling folders out: base /sd/dl matches /sd/dl/a.gif but not /sd/dlx/a.gif.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Opens the path as a zip and scans each entry once. It returns null when the zip has no ini
     * and no installed ini exists for the alias. Any other exception also leaves the result as
     * whatever was parsed so far.
     */
    private PluginData readDataFromFile(String path, String pluginAlias) {
        PluginData pluginData = null;
        ZipFile zipFile = null;
        try {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "filePath = " + path);
            }
            zipFile = new ZipFile(path);
            Enumeration<? extends ZipEntry> files = zipFile.entries();
            InputStream iniInputStream = null;
            StringBuilder sb = null;
            while(files.hasMoreElements()) {
                ZipEntry ze = files.nextElement();
                String fileName = ze.getName();
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "fileName = " + fileName);
                }
                // The ini may sit at the root or under assets; if both are present, the later
                // entry in zip order overwrites the earlier result.
                if (TextUtils.equals("assets/plugin_info.ini", fileName) || TextUtils.equals("plugin_info.ini", fileName)) {
                    try {
                        if (mPluginDataParserWrapper == null) {
                            mPluginDataParserWrapper = new PluginDataParserWrapper();
                        }
                        iniInputStream = zipFile.getInputStream(ze);
                        pluginData = mPluginDataParserWrapper.getPluginData(iniInputStream);
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (iniInputStream != null) {
                                iniInputStream.close();
                            }
                        } catch (IOException ee) {
                            // ignore
                        }
                    }
                } else if (fileName.contains("assets/res/") || fileName.contains("res/")) {
                    if (sb == null) {
                        sb = new StringBuilder();
                    }
                    // Each entry adds at most one resolution, tested in the order 480, 720, 1080,
                    // and each value is added only once. Entries res/720/a.png then res/480/b.png
                    // build "720,480,".
                    if (fileName.contains("480") && !sb.toString().contains("480")) {
                        sb.append("480").append(",");
                    } else if (fileName.contains("720") && !sb.toString().contains("720")) {
                        sb.append("720").append(",");
                    } else if (fileName.contains("1080") && !sb.toString().contains("1080")) {
                        sb.append("1080").append(",");
                    }
                } else if (fileName.endsWith(".gif")) {
                    // Gif entries are written next to the archive, keeping their entry path: entry
                    // anim/a.gif in /sd/dl/x.zip goes to /sd/dl/anim/a.gif.
                    File parent = new File(path);
                    String parentDir = parent.getParent();
                    File dest = new File(parentDir, fileName);
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "will save " + fileName + " to " + dest.getAbsolutePath());
                    }
                    try {
                        File baseDir = new File(parentDir == null ? "" : parentDir);
                        // Entries whose path resolves outside the archive's folder, for example
                        // through ".." parts, are skipped rather than written.
                        if (!isInsideDir(baseDir, dest)) {
                            if (Logging.isDebugLogging()) {
                                Logging.d(TAG, "skip " + fileName + ", outside of " + baseDir.getAbsolutePath());
                            }
                            continue;
                        }
                        FileUtils.saveStreamToFile(dest, zipFile.getInputStream(ze), true, true);
                    } catch (IOException e) {
                    }
                }
            }

            // fall back to the ini of an already installed plugin with the same alias
            if (pluginData == null && !TextUtils.isEmpty(pluginAlias)) {
                FileInputStream stream = null;
                try {
                    // For alias "skin1" the file read is PLUGIN_DIR + "skin1/plugin_info.ini".
                    String iniPath = PLUGIN_DIR + pluginAlias + "/plugin_info.ini";
                    File ini = new File(iniPath);
                    if (ini.exists()) {
                        if (mPluginDataParserWrapper == null) {
                            mPluginDataParserWrapper = new PluginDataParserWrapper();
                        }
                        stream = new FileInputStream(ini);
                        pluginData = mPluginDataParserWrapper.getPluginData(stream);
                    }
                } catch (IOException e) {

                } finally {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException e) {

                    }
                }

            }

            // Removes the trailing comma, so "720,480," becomes "720,480". Resolutions are dropped
            // when no plugin data was found.
            if (sb != null && sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                if (pluginData != null) {
                    pluginData.setValidResDir(sb.toString());
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "validResDir = " + sb.toString());
                    }
                }
            }

        } catch (Exception e) {

        } finally {
            // The zip is closed whether the scan succeeded or threw.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return pluginData;
    }
}
