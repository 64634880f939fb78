/*
 * Loads, saves and converts the bundle manifest, which is a JSON array of bundle objects keyed
 * into a map by package name. loadBundleInfos takes its JSON from BundleInfoSource, or from the
 * bundle-info.json asset when that is empty. readBundleInfos and saveFile move the same text to
 * and from disk, each making up to three attempts and reporting the last IOException to the
 * Logger2 listener. toJson and parseBundleInfo map one BundleInfo to and from JSON, and
 * versionToString and parseVersion give the matching "name:protocol.version" text. The remaining
 * helpers query bundle collections, and canInstall compares a recorded bundle with the
 * FrameConstants versions.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.figi.TypedValue;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BundleInfoUtils {

    /**
     * 读取Bundle配置信息
     */
    public static Map<String, BundleInfo> loadBundleInfos(Context context) {
        // BundleInfoSource takes priority, and the asset copy is read only when it yields null or
        // an empty string.
        String bundleInfoJson = BundleInfoSource.getBundleInfoJson();
        if (TextUtils.isEmpty(bundleInfoJson)) {
            // 获取内置的Bundle清单
            bundleInfoJson = readAssetBundleInfo(context);
        }
        // Returns null when both sources are empty or when the text is not a JSON array, so
        // callers must handle null as well as an empty map.
        return parseBundleInfos(bundleInfoJson);
    }

    /**
     * Returns an empty map when the file does not exist or when its text parses to nothing (empty
     * or not a JSON array). Returns null only after all three reads fail with IOException, so null
     * means the file could not be read, not that it is empty.
     */
    public static Map<String, BundleInfo> readBundleInfos(File bundleListFile) {
        FileInputStream is = null;
        IOException err = null;
        int retryCount = 3;
        for (int i = 0; i < retryCount; i++) {
            try {
                is = new FileInputStream(bundleListFile);
                String listJson = FileUtils.readStream(is);
                Map<String, BundleInfo> infos = parseBundleInfos(listJson);
                return infos == null ? new HashMap<String, BundleInfo>() : infos;
            } catch (FileNotFoundException e) {
                // 文件不存在
                return new HashMap<>();
            } catch (IOException e) {
                err = e;
                if (Logger2.isLogEnabled()) {
                    err.printStackTrace();
                }
            } finally {
                // The finally block runs on every attempt, including the early returns, so each
                // retry opens a fresh stream and none is left open.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignore.
                    }
                }
            }
        }
        // err holds the exception from the last of the failed attempts.
        Logger2.notifyListener(err);
        return null;
    }

    /**
     * Every entry is written in simple mode, so nickName, md5, size, hasSO, launch, process, build
     * mode and the component and depend lists are not kept. The map keys are dropped too, and
     * parseBundleInfos rebuilds them from each pkgName.
     */
    public static String serializeBundleInfos(Map<String, BundleInfo> bundleInfos) {
        JSONArray array = new JSONArray();
        for (BundleInfo info : bundleInfos.values()) {
            array.put(BundleInfoUtils.toJson(info, true));
        }
        return array.toString();
    }

    /**
     * Only an IOException leads to another attempt, and a false result from FileUtils.writeFile is
     * returned at once. After three exceptions the last one goes to the listener and false is
     * returned.
     */
    public static boolean saveFile(File file, String listJson) {
        IOException err = null;
        boolean result = false;
        int retryCount = 3;
        for (int i = 0; i < retryCount; i++) {
            try {
                result = FileUtils.writeFile(file, listJson);
                return result;
            } catch (IOException e) {
                err = e;
                if (Logger2.isLogEnabled()) {
                    err.printStackTrace();
                }
            }
        }
        Logger2.notifyListener(err);
        return result;
    }

    /**
     * 读取内置的Bundle清单
     */
    private static String readAssetBundleInfo(Context context) {
        // Stays null when the asset cannot be opened or read, and parseBundleInfos then turns that
        // into a null result.
        String result = null;
        try {
            InputStream is = context.getAssets().open("bundle-info.json");
            result = FileUtils.readStream(is);
        } catch (IOException err) {
            // ignore.
        }
        return result;
    }

    /**
     * With simple set, the descriptive fields and component lists are left out. A pending update
     * is nested under pending_update and written with the same simple flag, so it recurses through
     * its own pending update. Returns null if any put throws JSONException.
     */
    public static JSONObject toJson(BundleInfo bundleInfo, boolean simple) {
        JSONObject bundleJson = new JSONObject();
        try {
            bundleJson.put("pkgName", bundleInfo.getPackageName());
            bundleJson.put("version", bundleInfo.getVersion());
            bundleJson.put("installed", bundleInfo.isInstalled());
            bundleJson.put("extract_apk", bundleInfo.isExtractApk());
            bundleJson.put("need_degrade", bundleInfo.isNeedDegrade());
            bundleJson.put("effective_time", bundleInfo.getEffectiveTime());
            bundleJson.put("last_version", bundleInfo.getLastVersion());
            // A null version is written as an empty string, and parseVersion reads that back as
            // unset.
            bundleJson.put("lib_version", versionToString(bundleInfo.getLibVersion()));
            bundleJson.put("api_version", versionToString(bundleInfo.getAPIVersion()));
            putVersionList(bundleInfo.getDependAPIs(), "depend_apis", bundleJson);
            if (bundleInfo.isNeedUpdate()) {
                bundleJson.put("pending_update", toJson(bundleInfo.getPendingUpdate(), simple));
            }
            if (!simple) {
                bundleJson.put("nickName", bundleInfo.getNickName());
                bundleJson.put("md5", bundleInfo.getMD5());
                bundleJson.put("size", bundleInfo.getSize());
                bundleJson.put("hasSO", bundleInfo.isHasSO());
                bundleJson.put("launch", bundleInfo.getLaunchMode());
                bundleJson.put("process", bundleInfo.getProcessName());
                // Only the whole flag is stored here, as "inpackage" or "singlebundle".
                // parseBundleInfo treats any value other than "inpackage" as not whole.
                bundleJson.put("bundle_build_mode", bundleInfo.isWhole() ? "inpackage" : "singlebundle");
                putStringList(bundleInfo.getActivities(), "activities", bundleJson);
                putStringList(bundleInfo.getAbilities(), "abilities", bundleJson);
                putStringList(bundleInfo.getServices(), "services", bundleJson);
                putStringList(bundleInfo.getReceives(), "receivers", bundleJson);
                putStringList(bundleInfo.getDepends(), "depends", bundleJson);
            }
            return bundleJson;
        } catch (JSONException err) {
            if (Logger2.isLogEnabled()) {
                err.printStackTrace();
            }
            return null;
        }
    }

    /**
     * A null or empty list leaves the key out entirely, so a reader finds no key rather than an
     * empty array.
     */
    private static void putStringList(List<String> list, String key, JSONObject json) throws JSONException {
        if (list != null && !list.isEmpty()) {
            JSONArray array = new JSONArray();
            for (String s : list) {
                array.put(s);
            }
            json.put(key, array);
        }
    }

    /**
     * Each entry goes through versionToString, so name "api", protocol 3 and version 12 become
     * "api:3.12". A null or empty list writes no key.
     */
    private static void putVersionList(List<ProtocolVersion> list, String key, JSONObject json) throws JSONException {
        if (list != null && !list.isEmpty()) {
            JSONArray array = new JSONArray();
            for (ProtocolVersion version : list) {
                array.put(versionToString(version));
            }
            json.put(key, array);
        }
    }

    /**
     * A later object with the same pkgName replaces an earlier one in the map. A null or empty
     * string, or text that is not a JSON array, gives null rather than an empty map, while an
     * array with no usable objects gives an empty map.
     */
    public static Map<String, BundleInfo> parseBundleInfos(String bundleInfos) {
        if (!TextUtils.isEmpty(bundleInfos)) {
            Map<String, BundleInfo> map = new HashMap<>();
            try {
                JSONArray array = new JSONArray(bundleInfos);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject bundleJson = array.optJSONObject(i);
                    // optJSONObject gives null for non-object elements; those are skipped.
                    BundleInfo info = bundleJson == null ? null : parseBundleInfo(bundleJson);
                    // parseBundleInfo returns null for an object without pkgName, or when reading
                    // one of its arrays throws JSONException, so such entries are dropped.
                    if (info != null) {
                        map.put(info.getPackageName(), info);
                    }
                }
                return map;
            } catch (JSONException err) {
                if (Logger2.isLogEnabled()) {
                    err.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Builds a BundleInfo from an APK's manifest: the version code, the package name, and the
     * meta-data keys hasSO, nickName, launch, process, depends, abilities, lib_version,
     * api_version and depend_apis. Returns null when the archive cannot be parsed or has no
     * meta-data. A missing key falls back to the Bundle default of false, 0 or null.
     */
    public static BundleInfo readBundleInfoFromApk(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_META_DATA);
        BundleInfo bundleInfo = null;
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                bundleInfo = new BundleInfo();
                bundleInfo.setVersion(packageInfo.versionCode);
                bundleInfo.setPackageName(appInfo.packageName);
                bundleInfo.setSo(metaData.getBoolean("hasSO"));
                bundleInfo.setNickName(metaData.getString("nickName"));
                bundleInfo.setLaunchMode(metaData.getInt("launch"));
                bundleInfo.setProcessName(metaData.getString("process"));
                String depends = metaData.getString("depends");
                if (!TextUtils.isEmpty(depends)) {
                    // depends and abilities each arrive as one comma-separated meta-data string.
                    bundleInfo.setDepends(Arrays.asList(StringUtils.splitString(depends, ',')));
                }
                String abilities = metaData.getString("abilities");
                if (!TextUtils.isEmpty(abilities)) {
                    bundleInfo.setAbilities(Arrays.asList(StringUtils.splitString(abilities, ',')));
                }
                String libVersionString = metaData.getString("lib_version");
                if (!TextUtils.isEmpty(libVersionString)) {
                    // Here lib_version uses underscores as separators, so "3_15" becomes "3.15"
                    // and parses to protocol 3, version 15.
                    ProtocolVersion libVersion = parseVersion(libVersionString.replace('_', '.'));
                    if (libVersion != null) {
                        bundleInfo.setLibVersion(libVersion);
                    }
                }
                String apiVersionString = metaData.getString("api_version");
                // No emptiness check is needed, because parseVersion returns null for a null or
                // empty string.
                ProtocolVersion apiVersion = parseVersion(apiVersionString);
                if (apiVersion != null) {
                    bundleInfo.setAPIVersion(apiVersion);
                }
                String dependAPIs = metaData.getString("depend_apis");
                if (!TextUtils.isEmpty(dependAPIs)) {
                    // Each comma-separated entry is parsed on its own, and an entry that
                    // parseVersion rejects is skipped without failing the whole bundle.
                    String lines[] = dependAPIs.split(",");
                    for (String line : lines) {
                        ProtocolVersion v = parseVersion(line);
                        if (v != null) {
                            bundleInfo.addDependAPI(v);
                        }
                    }
                }
            }
        }
        return bundleInfo;
    }

    /**
     * Inverse of parseVersion. The output is "name:protocol.version", or "protocol.version" when
     * the name is null or empty, so protocol 3 and version 15 without a name give "3.15". A null
     * version gives an empty string.
     */
    public static String versionToString(ProtocolVersion version) {
        if (version == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(version.getName())) {
                builder.append(version.getName()).append(":");
            }
            builder.append(version.getProtocol()).append(".").append(version.getVersion());
            return builder.toString();
        }
    }

    /**
     * Accepts "protocol.version" with an optional "name:" prefix. Returns null for empty input,
     * for a missing dot, or when either number is not positive. For example, "ui:3.15" splits at
     * the colon into name "ui" and "3.15", then at the dot into 3 and 15, giving
     * ProtocolVersion("ui", 3, 15).
     */
    public static ProtocolVersion parseVersion(String line) {
        if (TextUtils.isEmpty(line)) {
            return null;
        } else {
            String apiVersionNamePrefix = null;
            String apiVersionVPart = line;

            int offset = line.indexOf(":");
            // A colon counts as the name separator only when it is neither the first nor the last
            // character. Otherwise the whole line, colon included, goes on to the numeric parse.
            if (offset > 0 && offset < line.length() - 1) {
                apiVersionNamePrefix = line.substring(0, offset);
                apiVersionVPart = line.substring(offset + 1);
            }

            // 解析“协议号.版本号”部分
            offset = apiVersionVPart.indexOf(".");
            if (offset > 0 && offset < line.length() - 1) {
                String apiVersionPPart = apiVersionVPart.substring(0, offset);
                apiVersionVPart = apiVersionVPart.substring(offset + 1);
                int p = ConvertUtils.getInt(apiVersionPPart);
                int v = ConvertUtils.getInt(apiVersionVPart);
                // Both numbers must be above zero, so a zero protocol or version, as in "3.0",
                // yields null.
                if (p > 0 && v > 0) {
                    return new ProtocolVersion(apiVersionNamePrefix, p, v);
                }
            }
            return null;
        }
    }

    /**
     * Returns null when pkgName is absent or empty, or when reading a list element throws
     * JSONException. An absent scalar key takes the opt default of an empty string, 0 or false. A
     * pending_update object is parsed recursively, and if it lacks pkgName the pending update is
     * set to null.
     */
    public static BundleInfo parseBundleInfo(JSONObject bundleJson) {
        try {
            BundleInfo info = new BundleInfo();
            info.setPackageName(bundleJson.optString("pkgName"));
            if (!TextUtils.isEmpty(info.getPackageName())) {
                info.setNickName(bundleJson.optString("nickName"));
                info.setLaunchMode(bundleJson.optInt("launch"));
                info.setVersion(bundleJson.optInt("version"));
                info.setSize(bundleJson.optLong("size"));
                info.setMD5(bundleJson.optString("md5"));
                info.setSo(bundleJson.optBoolean("hasSO"));
                info.setProcessName(bundleJson.optString("process"));
                info.setInstalled(bundleJson.optBoolean("installed"));
                info.setIsExtractApk(bundleJson.optBoolean("extract_apk"));
                info.setNeedDegrade(bundleJson.optBoolean("need_degrade"));
                info.setEffectiveTime(bundleJson.optLong("effective_time"));
                info.setLastVersion(bundleJson.optInt("last_version"));
                JSONObject pendingUpdate = bundleJson.optJSONObject("pending_update");
                if (pendingUpdate != null) {
                    info.setPendingUpdate(parseBundleInfo(pendingUpdate));
                }
                String bundleBuildMode = bundleJson.optString("bundle_build_mode");
                // optString returns an empty string for a missing key, so equals always has a
                // non-null receiver. Any value other than "inpackage", including "singlebundle" or
                // no key at all, means not whole.
                if (bundleBuildMode.equals("inpackage")) {
                    info.setWhole(true);
                } else {
                    info.setWhole(false);
                }
                JSONArray activities = bundleJson.optJSONArray("activities");
                if (activities != null) {
                    for (int i = 0; i < activities.length(); i++) {
                        info.addActivity(activities.getString(i));
                    }
                }
                JSONArray services = bundleJson.optJSONArray("services");
                if (services != null) {
                    for (int i = 0; i < services.length(); i++) {
                        info.addService(services.getString(i));
                    }
                }
                JSONArray abilities = bundleJson.optJSONArray("abilities");
                if (abilities != null) {
                    for (int i = 0; i < abilities.length(); i++) {
                        info.addAbility(abilities.getString(i));
                    }
                }
                JSONArray depends = bundleJson.optJSONArray("depends");
                if (depends != null) {
                    for (int i = 0; i < depends.length(); i++) {
                        info.addDepend(depends.getString(i));
                    }
                }
                JSONArray receivers = bundleJson.optJSONArray("receivers");
                if (receivers != null) {
                    for (int i = 0; i < receivers.length(); i++) {
                        info.addReceive(receivers.getString(i));
                    }
                }
                // An empty or unparsable lib_version or api_version leaves its setter uncalled, so
                // the BundleInfo keeps the value it was constructed with.
                ProtocolVersion libVersion = parseVersion(bundleJson.optString("lib_version"));
                if (libVersion != null) {
                    info.setLibVersion(libVersion);
                }

                ProtocolVersion apiVersion = parseVersion(bundleJson.optString("api_version"));
                if (apiVersion != null) {
                    info.setAPIVersion(apiVersion);
                }

                JSONArray dependApis = bundleJson.optJSONArray("depend_apis");
                if (dependApis != null) {
                    for (int i = 0; i < dependApis.length(); i++) {
                        // Invalid entries are skipped one by one, as in readBundleInfoFromApk.
                        ProtocolVersion api = parseVersion(dependApis.getString(i));
                        if (api != null) {
                            info.addDependAPI(api);
                        }
                    }
                }

                return info;
            } else {
                return null;
            }
        } catch (JSONException err) {
            if (Logger2.isLogEnabled()) {
                err.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The type code selects a list: 1 activities, 2 abilities, 3 services, 5 receivers and 6
     * depends. Any other code, including 4, throws UnsupportedOperationException, and a null list
     * counts as not containing the value.
     */
    public static boolean containsItem(BundleInfo bundleInfo, int type, String value) {
        List<String> list;
        switch (type) {
            case 1:
                list = bundleInfo.getActivities();
                break;
            case 2:
                list = bundleInfo.getAbilities();
                break;
            case 3:
                list = bundleInfo.getServices();
                break;
            case 5:
                list = bundleInfo.getReceives();
                break;
            case 6:
                list = bundleInfo.getDepends();
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return list != null && list.contains(value);
    }

    /**
     * The stack trace is printed before the throw, so the missing declaration appears in the log
     * even if a caller catches the exception.
     */
    public static void requireItem(BundleInfo bundleInfo, int type, String value) {
        if (!BundleInfoUtils.containsItem(bundleInfo, type, value)) {
            RuntimeException err = new RuntimeException("type : " + TypedValue.getName(type) + ", value : " + value + " not defined in bundle : " +
                    bundleInfo.getPackageName());
            err.printStackTrace();
            throw err;
        }
    }

    /**
     * Keeps the first occurrence of each package name in iteration order. Because each check
     * searches the list, the cost grows with the square of the bundle count.
     */
    public static List<String> getPackageNames(Collection<BundleInfo> bundles) {
        List<String> packageNames = new ArrayList<>();
        for (BundleInfo bundleInfo : bundles) {
            if (!packageNames.contains(bundleInfo.getPackageName())) {
                packageNames.add(bundleInfo.getPackageName());
            }
        }
        return packageNames;
    }

    /**
     * Within each group, bundles keep their iteration order. A null process name is a valid
     * HashMap key, so bundles without one form their own group.
     */
    public static Map<String, List<BundleInfo>> groupByProcess(Collection<BundleInfo> bundles) {
        Map<String, List<BundleInfo>> groups = new HashMap<>();
        for (BundleInfo bundleInfo : bundles) {
            List<BundleInfo> group = groups.get(bundleInfo.getProcessName());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(bundleInfo.getProcessName(), group);
            }
            group.add(bundleInfo);
        }
        return groups;
    }

    /**
     * Returns the distinct process names in first-seen order, and includes null if any bundle
     * lacks a process name.
     */
    public static List<String> getProcessNames(Collection<BundleInfo> bundles) {
        List<String> processNames = new ArrayList<>();
        for (BundleInfo bundleInfo : bundles) {
            if (!processNames.contains(bundleInfo.getProcessName())) {
                processNames.add(bundleInfo.getProcessName());
            }
        }
        return processNames;
    }

    /**
     * 判断版本号是否兼容
     *
     * @param realV  提供的版本号
     * @param reqV   需求版本号
     * @return 版本号兼容为true  否则为false
     */
    public static boolean isCompatible(ProtocolVersion realV, ProtocolVersion reqV) {
        // Protocols must match exactly and the provided version must be equal or newer. For
        // example, a provided 3.15 satisfies a required 3.12, but not 3.16 or 4.1. Names are not
        // compared, and both arguments must be non-null.
        return realV.getProtocol() == reqV.getProtocol() && realV.getVersion() >= reqV.getVersion() ;
    }

    public static boolean isSameVersion(ProtocolVersion v1, ProtocolVersion v2) {
        // Names are ignored, and both the protocol and the version must be equal.
        return v1.getProtocol() == v2.getProtocol() && v1.getVersion() == v2.getVersion();
    }

    /**
     * The checks run in order and any failure returns false. The old record must be installed, its
     * lib version must be present and compatible with FrameConstants.libVersion, its own API
     * version must match the host entry of the same name exactly, and each depended API must be
     * compatible with the host entry of its name. After that, an old version lower than
     * bundleInfo's gives false.
     */
    public static boolean canInstall(BundleInfo bundleInfo, BundleInfo old) {
        // 未安装不需要安装
        if (!old.isInstalled()) {
            return false;
        }
        // lib版本不兼容
        ProtocolVersion libVersion = old.getLibVersion();
        // A missing lib version counts as incompatible.
        if (libVersion == null || !isCompatible(FrameConstants.libVersion, libVersion)) {
            return false;
        }
        // 已安装的API版本须与宿主提供的版本相同
        ProtocolVersion apiVersion = old.getAPIVersion();
        // A bundle with no API version of its own skips this check.
        if (apiVersion != null) {
            ProtocolVersion baseApiVersion = FrameConstants.apiVersions.get(apiVersion.getName());
            // A name that has no host entry fails the check.
            if (baseApiVersion == null || !isSameVersion(baseApiVersion, apiVersion)) {
                return false;
            }
        }
        // 依赖的API须与宿主提供的版本兼容
        List<ProtocolVersion> dependApis = old.getDependAPIs();
        if (dependApis != null) {
            for (ProtocolVersion api : dependApis) {
                ProtocolVersion baseApiVersion = FrameConstants.apiVersions.get(api.getName());
                if (baseApiVersion == null || !isCompatible(baseApiVersion, api)) {
                    return false;
                }
            }
        }
        // 检查版本号
        if (old.getVersion() < bundleInfo.getVersion()) {
            // 已安装版本低于当前版本
            return false;
        } else if (old.getVersion() == bundleInfo.getVersion() || old.isExtractApk()) {
            // 版本相同，或已解压apk
            if (old.getVersion() == bundleInfo.getVersion() && bundleInfo.isWhole()) {
                // 版本相同且为整包构建模式时不安装
                return false;
            } else if (old.getVersion() == bundleInfo.getVersion() && Logger2.isLogEnabled()) {
                // 版本相同且开启日志时不安装
                return false;
            } else {
                // Reached when the versions match, bundleInfo is not whole and logging is off, or
                // when the old version is higher and old.isExtractApk() is true. For example, old
                // 5 and new 5, not whole with logging off, give true, while the same pair with
                // logging on gives false.
                return true;
            }
        } else {
            // The old version is higher and the APK was not extracted, for example old 6 and new 5
            // with extract_apk false.
            return false;
        }
    }
}
