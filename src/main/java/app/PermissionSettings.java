/*
 * Wraps a SharedPreferences file, named from the package name plus PERMISSIONSETTING, for reading
 * and writing int settings; exceptions are logged and swallowed.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.common.util.log.Logging;

final class PermissionSettings {
    private SharedPreferences sp;

    PermissionSettings(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.sp = context.getSharedPreferences(context.getApplicationContext().getPackageName() + "PERMISSIONSETTING", 0);
    }

    public void setSetting2(String key, int value) {
        try {
            SharedPreferences.Editor editor = this.sp.edit();
            editor.putInt(key, value);
            // commit writes synchronously, so a later read in this process sees the value.
            editor.commit();
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                StringBuilder sb = new StringBuilder();
                sb.append("setSetting(");
                sb.append(key);
                sb.append(", ");
                sb.append(value);
                sb.append(")");
                Logging.e("PermissionSettings", sb.toString(), e);
            }
        }
    }

    /**
     * Keys that were never set read as 0.
     */
    public int getSetting2(String key) {
        return getSettingOrDefault(key, 0);
    }

    public int getSettingOrDefault(String key, int defValue) {
        int setting = defValue;
        try {
            // If getInt throws, for example because the key holds a value that is not an int,
            // defValue is returned.
            return this.sp.getInt(key, defValue);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e("PermissionSettings", "getSetting()", e);
            }
            return setting;
        }
    }
}
