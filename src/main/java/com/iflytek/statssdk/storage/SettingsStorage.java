/*
 * Keeps small string settings as one-entry JSON objects of the form {"key":"value"}, ciphered with
 * BytesCipher, in two places. The first place is SettingsStore, under a fixed cipher key and
 * Base64 text. The second is a set of small files under external storage, one per usable
 * directory, each ciphered with its own directory name. Save methods build the JSON and cipher it,
 * and read methods reverse the same steps. The two sd-card methods share the directory list from
 * getStorageEntries and are synchronized on the class, so a read never overlaps a write within the
 * process.
 */
package com.iflytek.statssdk.storage;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.utils.cipher.BytesCipher;
import com.iflytek.statssdk.utils.fileio.LockFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轻量级存储对外接口类
 */
public final class SettingsStorage {

    /**
     * 根据key读取value
     */
    public static String readSetting(final String key) {
        if (StringUtils.isEmpty(key)) return null;
        String ret = null;
        String value = SettingsStore.getString(key, null);
        if (null != value) {
            // The same transform with the same key both ciphers on save and deciphers here, so a
            // stored value is only readable through this pair of methods.
            byte[] buffer = BytesCipher.transform(Base64Utils.decode(value), SETTINGS_STORE_KEY.getBytes());
            if (null != buffer) ret = parseJsonValue(key, new String(buffer));
        }
        return ret;
    }

    /**
     * 根据key读取value,从sdcard里面读取
     */
    public synchronized static String readSettingFromSdCard(final Context context, final String key) {
        if (StringUtils.isEmpty(key)) return null;
        // Without the storage permission nothing is touched and the result is null.
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String ret = null;
            for (PathKeyEntry pk : getStorageEntries(key)) {
                byte[] buffer = BytesCipher.transform(LockFileUtils.readFileWithTryLock(pk.path), pk.key.getBytes());
                if (null != buffer) ret = parseJsonValue(key, new String(buffer));
                // optString gives "" for a missing key, so an empty result moves on to the next
                // directory instead of returning. The first non-empty copy, in storageDirs order,
                // wins.
                if (!TextUtils.isEmpty(ret)) return ret;
            }
        }
        return null;
    }

    /**
     * 存数据
     */
    public static void saveSetting(final String key, final String value) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) return;
        String json = buildJsonValue(key, value);
        if (null != json) SettingsStore.putString(key, Base64Utils.encode(BytesCipher.transform(json.getBytes(), SETTINGS_STORE_KEY.getBytes())));
    }

    /**
     * 把数据存到sdcard上
     */
    public synchronized static void saveSettingToSdCard(final Context context, final String key, final String value) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) return;
        if (RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            List<SettingsStorage.PathKeyEntry> list = getStorageEntries(key);
            String json = buildJson(key, value);
            if (null != json) {
                // Every available entry gets a copy, each ciphered with its own key, so any one
                // surviving file is enough for readSettingFromSdCard.
                for (SettingsStorage.PathKeyEntry pk : list) {
                    byte[] buffer = BytesCipher.transform(json.getBytes(),pk.key.getBytes());
                    if (null != buffer) LockFileUtils.writeFileWithTryLock(pk.path, buffer);
                }
            }
        }
    }

    /*内部逻辑*/

    private final static String storageRoot = SdCardUtils.getExternalStorageDirectory();
    /**
     * Order sets read priority. Only the two iFly folders are created when missing, while the
     * Android folders are used only if they already exist.
     */
    private final static String[] storageDirs = new String[]{"/iFly/", "/.iFly/", "/Android/", "/.Android/"};

    /**
     * 如果/iFly/或/.iFly/目录不存在就创建
     */
    private static List<PathKeyEntry> getStorageEntries(String key) {
        List<PathKeyEntry> list = new ArrayList<PathKeyEntry>();
        for (String dir : storageDirs) {
            String path = storageRoot + dir;
            File file = new File(path);
            if (!file.exists()) {
                if ("/iFly/".equals(dir) || "/.iFly/".equals(dir)) {
                    if (!file.mkdirs()) path = null;
                } else {
                    path = null;
                }
            }
            if (null != path) {
                // The file name is the last six characters of the MD5 of directory plus key, so
                // one key maps to a different name in each folder, e.g. storageRoot + "/iFly/" +
                // six hex chars.
                String md5 = Md5Utils.md5Encode(dir + key);
                if (StringUtils.isEmpty(md5)) {
                    path = null;
                } else {
                    // This assumes md5Encode returns at least six characters.
                    path += md5.substring(md5.length() - 6);
                }
            }
            if (null != path) {
                PathKeyEntry pk = new PathKeyEntry();
                pk.path = path;
                // The directory string itself, such as "/.iFly/", is the cipher key for that file.
                pk.key = dir;
                list.add(pk);
            }
        }
        return list;
    }

    /**
     * path-key pair
     */
    private static class PathKeyEntry {
        String path;
        String key;
    }

    /**
     * Cipher key for values kept in SettingsStore only, and not for the sd-card files.
     */
    private final static String SETTINGS_STORE_KEY = "ify_settings";

    private static String buildJson(final String key, final String value) {
        String ret = null;
        JSONObject json = new JSONObject();
        try {
            // put fails only for a null key or a non-finite number, and callers have already
            // rejected empty keys.
            json.put(key, value);
        } catch (JSONException e) {
            return ret;
        }
        ret = json.toString();
        return ret;
    }

    private static String buildJsonValue(final String key, final String value) {
        String ret = null;
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return ret;
        }
        ret = json.toString();
        return ret;
    }

    /**
     * Returns null when value is not valid JSON, and "" when the JSON lacks the key.
     */
    private static String parseJsonValue(final String key, final String value) {
        String ret = null;
        try {
            JSONObject json = new JSONObject(value);
            ret = json.optString(key);
        } catch (JSONException ignored) {
        }
        return ret;
    }

}
