/*
 * Exposes string reads and writes on named SharedPreferences files to the component dispatcher.
 * exec parses a JSON array argument whose first element names the file, opens that file through
 * initSharedPreferences, then reads or writes one key. A static ExternalSharedPreferences, when
 * set, takes over every read and write for all instances, though the named file is still opened
 * first. Each outcome is wrapped in a ComponentsResult.
 */
package com.iflytek.mmp.components.database;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.MmpLogger;

import com.iflytek.mmp.core.componentsManager.BaseComponents;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 轻量级键值对数据存取
 * 
 */
public class SharedPreferencesComponents extends BaseComponents {

    /**
     * Storage that, once set, takes the place of the component's SharedPreferences.
     */
    public interface ExternalSharedPreferences {
        String getString(String key, String defValue);

        void putString(String key, String value);
    }

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * Static, so a single call to setExternalSharedPreferences redirects every instance; setting
     * it back to null returns reads and writes to the platform store.
     */
    private static ExternalSharedPreferences externalSharedPreferences;
    /**
     * Name of the file that the cached sharedPreferences and editor belong to;
     * initSharedPreferences compares against it to decide whether to reopen.
     */
    private String sharedPreferencesName;

    public static void setExternalSharedPreferences(ExternalSharedPreferences externalSharedPreferences) {
        SharedPreferencesComponents.externalSharedPreferences = externalSharedPreferences;
    }
    @Override
    public ComponentsResult exec(String action, String args) {
        // putString expects [fileName, key, value], e.g. ["cfg","lang","en"] opens cfg in mode 0
        // (MODE_PRIVATE) and stores lang=en; a missing index or text that is not an array throws
        // JSONException and yields the JSON error result.
        if (action.equals("putString"))
            try {
                this.initSharedPreferences(new JSONArray(args)
                        .getString(0), 0);
                this.putString(new JSONArray(args).getString(1),
                        new JSONArray(args).getString(2));

                return new ComponentsResult();

            } catch (JSONException e) {
                MmpLogger.debug("Exception Info : ", e.getMessage(),
                        e);

                return new ComponentsResult("JSON error", "");
            }

        else if (action.equals("getString")) {
            // getString expects [fileName, key]; an absent key comes back as an empty string with
            // status OK, so callers cannot tell a missing key from an empty value.
            try {
                this.initSharedPreferences(new JSONArray(args)
                        .getString(0), 0);

                String value = this.getString(new JSONArray(args)
                        .getString(1), "");
                return new ComponentsResult("OK", value);
            } catch (JSONException e) {
                MmpLogger.debug("Exception Info : ", e.getMessage(),
                        e);

                return new ComponentsResult("JSON error", "");
            }
        } else {
            return new ComponentsResult("Invalid action", "");
        }
    }

    public String getString(String key, String defaultStr) {
        return externalSharedPreferences!=null?externalSharedPreferences.getString(key,defaultStr): sharedPreferences.getString(key, defaultStr);
    }

    public void initSharedPreferences(String SharedPreferencesName, int mode) {
        // Reopens only when nothing is cached yet or the name differs; TextUtils.equals treats two
        // nulls as equal, so repeated calls on the same file reuse one editor.
        if ((this.sharedPreferences == null)
                || (this.editor == null)
                || !TextUtils.equals(this.sharedPreferencesName, SharedPreferencesName)) {
            this.sharedPreferences = this.context.getSharedPreferences(
                    SharedPreferencesName, mode);
            this.editor = this.sharedPreferences.edit();
            this.sharedPreferencesName = SharedPreferencesName;
        }
    }

    public void putString(String key, String value) {
        if (externalSharedPreferences!=null) {
            externalSharedPreferences.putString(key,value);
        } else {
            this.editor.putString(key, value);
            // commit writes synchronously, so the value is stored before exec returns its result.
            this.editor.commit();
        }
    }
}
