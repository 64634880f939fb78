package com.iflytek.libpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.PermissionApp;
import app.PermissionGuideItem;
import app.PermissionPolicy;
import app.PermissionRecord;
import app.PermissionState;

/**
 * Conversions between {@link Permission} and its database row (the guides and the policy go as
 * JSON into PermissionRecord.info), checks and grouping.
 */
public class PermissionUtil {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_STATES = "states";
    private static final String KEY_GUIDES = "guides";
    private static final String KEY_NAME = "name";
    private static final String KEY_PATH = "path";
    private static final String KEY_PROMPT = "prompt";
    private static final String KEY_DESC = "description";
    private static final String KEY_PRIORITY = "priority";

    /**
     * info layout: {"permissions": infoCache, "states": {"record": "PERMIT", ...}, "guides":
     * [{name, path, prompt, description, priority}, ...]}. convertSqlData reads the same keys, so
     * both sides must change together.
     */
    public static PermissionRecord transferPermissionSql(Permission permission) {
        PermissionRecord record = new PermissionRecord();
        PermissionApp app = permission.mPermissionApp;
        if (app != null) {
            record.appId = app.appId;
            record.appName = app.appName;
            record.packageName = app.packageName;
            record.version = app.packageVersion;
            record.priority = app.priority;
        }
        record.appKey = permission.getPermissionKey();
        try {
            JSONObject info = new JSONObject();
            PermissionPolicy policy = permission.mPermissionInfo;
            if (policy != null) {
                // org.json drops a key whose value is null, so a null infoCache leaves
                // "permissions" out and reads back as null.
                info.put(KEY_PERMISSIONS, policy.infoCache);
                JSONObject states = new JSONObject();
                if (policy.permissionStates != null) {
                    for (Map.Entry<String, PermissionState> entry : policy.permissionStates.entrySet()) {
                        // Null states are skipped; each state is stored by its enum name so
                        // valueOf can read it back.
                        if (entry.getValue() != null) {
                            states.put(entry.getKey(), entry.getValue().name());
                        }
                    }
                }
                // Without a policy neither "permissions" nor "states" is written, yet
                // convertSqlData still builds an empty policy, so such a permission later passes
                // checkPermissionLegal.
                info.put(KEY_STATES, states);
            }
            JSONArray guides = new JSONArray();
            if (permission.mPermissionGuides != null) {
                for (PermissionGuideItem item : permission.mPermissionGuides) {
                    // Null guide entries are dropped, so the array read back can be shorter than
                    // the original.
                    if (item == null) {
                        continue;
                    }
                    JSONObject guide = new JSONObject();
                    // Null fields are left out of the JSON and come back as null through
                    // optString(key, null).
                    guide.put(KEY_NAME, item.name);
                    guide.put(KEY_PATH, item.path);
                    guide.put(KEY_PROMPT, item.prompt);
                    guide.put(KEY_DESC, item.description);
                    guide.put(KEY_PRIORITY, item.priority);
                    guides.put(guide);
                }
            }
            info.put(KEY_GUIDES, guides);
            record.info = info.toString();
        } catch (JSONException e) {
            record.info = null;
        }
        return record;
    }

    /** Null when the row's info can't be read. */
    public static Permission convertSqlData(PermissionRecord record) {
        if (record == null) {
            return null;
        }
        Permission permission = new Permission();
        PermissionApp app = new PermissionApp();
        app.appId = record.appId;
        app.appName = record.appName;
        app.packageName = record.packageName;
        app.packageVersion = record.version;
        app.priority = record.priority;
        permission.mPermissionApp = app;
        // A row without info gives null even though the app fields were copied above.
        if (TextUtils.isEmpty(record.info)) {
            return null;
        }
        try {
            JSONObject info = new JSONObject(record.info);
            PermissionPolicy policy = new PermissionPolicy();
            policy.appId = record.appId;
            // The fallback null keeps a missing key from turning into an empty string.
            policy.infoCache = info.optString(KEY_PERMISSIONS, null);
            HashMap<String, PermissionState> stateMap = new HashMap<String, PermissionState>();
            JSONObject states = info.optJSONObject(KEY_STATES);
            if (states != null) {
                Iterator<String> keys = states.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // Stored names must match the current enum constants; a name that no
                        // longer exists drops that state quietly.
                        stateMap.put(key, PermissionState.valueOf(states.getString(key)));
                    } catch (IllegalArgumentException e) {
                        // an unknown state is left out
                    }
                }
            }
            policy.permissionStates = stateMap;
            permission.mPermissionInfo = policy;
            JSONArray guides = info.optJSONArray(KEY_GUIDES);
            if (guides != null) {
                // getJSONObject throws for any entry that is not an object, and then the whole row
                // yields null.
                PermissionGuideItem[] items = new PermissionGuideItem[guides.length()];
                for (int i = 0; i < guides.length(); i++) {
                    JSONObject guide = guides.getJSONObject(i);
                    PermissionGuideItem item = new PermissionGuideItem();
                    item.name = guide.optString(KEY_NAME, null);
                    item.path = guide.optString(KEY_PATH, null);
                    item.prompt = guide.optString(KEY_PROMPT, null);
                    item.description = guide.optString(KEY_DESC, null);
                    // A missing priority reads as 0.
                    item.priority = guide.optInt(KEY_PRIORITY);
                    items[i] = item;
                }
                permission.mPermissionGuides = items;
            }
        } catch (JSONException e) {
            return null;
        }
        return permission;
    }

    /** A permission is usable when it names an app (id and package) and carries its states. */
    public static boolean checkPermissionLegal(Permission permission) {
        if (permission == null || permission.mPermissionApp == null || permission.mPermissionInfo == null) {
            return false;
        }
        // Only the presence of the policy is checked, so an empty state map still passes.
        return !TextUtils.isEmpty(permission.mPermissionApp.appId)
                && !TextUtils.isEmpty(permission.mPermissionApp.packageName);
    }

    public static boolean checkAppInstalled(Context context, PermissionApp app) {
        if (context == null || app == null || TextUtils.isEmpty(app.packageName)) {
            return false;
        }
        try {
            // Flag 0 checks presence only; the installed version is not compared with
            // packageVersion.
            context.getPackageManager().getPackageInfo(app.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Groups the permissions by package name, in the order the packages first appear. */
    public static List<List<Permission>> classifyPermissionList(List<Permission> permissions) {
        List<List<Permission>> groups = new ArrayList<List<Permission>>();
        if (permissions == null) {
            return groups;
        }
        // Insertion order keeps groups in first-appearance order: packages A, B, A give [[A, A],
        // [B]]. A null package name forms a group of its own.
        Map<String, List<Permission>> byPackage = new LinkedHashMap<String, List<Permission>>();
        for (Permission permission : permissions) {
            // Entries without an app are left out of every group.
            if (permission == null || permission.mPermissionApp == null) {
                continue;
            }
            String pkg = permission.mPermissionApp.packageName;
            List<Permission> group = byPackage.get(pkg);
            if (group == null) {
                group = new ArrayList<Permission>();
                byPackage.put(pkg, group);
            }
            group.add(permission);
        }
        groups.addAll(byPackage.values());
        return groups;
    }
}
