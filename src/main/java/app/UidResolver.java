/*
 * Looks up a stored terminal uid from a chain of sources and returns the first non-empty one. The
 * order is assist settings, then the inner_preferences.xml preferences file, then a system
 * property, then ini files on external storage. The external-storage step requires the write
 * permission and tries two config files, then a second property, then two more config files. Every
 * ini file is read from its CONFIG section under the same uid key.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.lib.sharedPreferences.AsynSharedPreferences;
import com.iflytek.common.util.data.XmlUtils;
import com.iflytek.common.util.io.IOUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PropertyUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class UidResolver {
    /**
     * Returns null only when every source is empty. querySdUid can return "" instead of null, but
     * that empty value fails the check and still falls through to null.
     */
    static String resolveUid(final Context context) {
        if (Logging.isDebugLogging()) {
            Logging.d("UidCompatible", "initUid");
        }

        String uid = AssistSettings.getTerminalUID();

        if (!TextUtils.isEmpty(uid)) {
            if (Logging.isDebugLogging()) {
                Logging.d("UidCompatible", "init from assist setting:" + uid);
            }
            return uid;
        }

        uid = readUidFromPrefs(context);
        if (!TextUtils.isEmpty(uid)) {
            if (Logging.isDebugLogging()) {
                Logging.d("UidCompatible", "init from main setting:" + uid);
            }
            return uid;
        }

        uid = PropertyUtils.getProperty(context, "iflytek_ime_uid");
        if (!TextUtils.isEmpty(uid)) {
            if (Logging.isDebugLogging()) {
                Logging.d("UidCompatible", "init from sys prop:" + uid);
            }
            return uid;
        }


        uid = querySdUid(context);
        if (!TextUtils.isEmpty(uid)) {
            if (Logging.isDebugLogging()) {
                Logging.d("UidCompatible", "init from sd card:" + uid);
            }
            return uid;
        }

        return null;
    }

    /**
     * All four ini paths end in iflyconfig.ini and differ only in their directory; this one is
     * built from an Environment helper, the rest from the external storage root.
     */
    private static String getFlyImeConfigPath() {
        return Environment.getSdcardFlyImePath() + "iflyconfig.ini";
    }

    @SuppressWarnings("SpellCheckingInspection")
    private static String getFlyImeIniPath() {
        return SdCardUtils.getExternalStorageDirectory() + File.separator
                + ".iFlyIME" + File.separator + "iflyconfig.ini";
    }

    private static String getViaflyConfigPath() {
        return SdCardUtils.getExternalStorageDirectory() + File.separator
                + "viafly" + File.separator + "iflyconfig.ini";
    }

    private static String getHiddenViaflyConfigPath() {
        return SdCardUtils.getExternalStorageDirectory() + File.separator
                + ".viafly" + File.separator + "iflyconfig.ini";
    }

    /**
     * The permission check guards all four files and the property read below; without
     * WRITE_EXTERNAL_STORAGE it returns null before reading anything.
     */
    private static String querySdUid(final Context context) {
        if (Logging.isDebugLogging()) {
            Logging.d("UidCompatible", "querySdUid");
        }
        if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Logging.isDebugLogging()) {
                Logging.d("UidCompatible", "external storage permission is not available");
            }
            return null;
        }

       String uid = readUidFromIni(context, getFlyImeConfigPath());
       if (!TextUtils.isEmpty(uid)) {
           return uid;
       }
       uid = readUidFromIni(context, getFlyImeIniPath());
       if (!TextUtils.isEmpty(uid)) {
           return uid;
       }

       // From here the order changes: the second property is tried before the remaining two files,
       // and a non-empty property value is returned without reading them. If the property is empty
       // and both files lack a uid, the result is "".
       uid = PropertyUtils.getProperty(context, "iflytek_lingxi_uid");
       if (TextUtils.isEmpty(uid)) {
          uid = readUidFromIni(context, getViaflyConfigPath());
          if (TextUtils.isEmpty(uid)) {
              uid = readUidFromIni(context, getHiddenViaflyConfigPath());
              if (TextUtils.isEmpty(uid)) {
                  return "";
              }
          }
       }

       return uid;
    }

    /**
     * Returns "" when the file is missing, or when reading gives no sections or no CONFIG section.
     * Otherwise it returns the CONFIG value for the uid key, which is null when that key is
     * absent.
     */
    private static String readUidFromIni(final Context context, final String path) {
        if (Logging.isDebugLogging()) {
            Logging.d("UidCompatible", "querySdUid name = " + path);
        }

        String uid = "";

        final File file = new File(path);
        if (file.exists()) {
            final IniPropFileReader reader = new IniPropFileReader();

            final HashMap<String, HashMap<String, String>> sections
                    = reader.readPropFile(context, path, false);
            HashMap<String, String> items = null;
            if (null == sections) {
                items = null;
            } else {
                items = sections.get("CONFIG");
            }

            uid = (null == items) ? "" : items.get("iflytek_ime_uid");
        }

        return uid;
    }

    /**
     * Parses the preferences XML file straight from disk with XmlUtils. It returns null when the
     * file is missing, when the key is absent, or when anything throws, including a
     * ClassCastException if the stored value is not a String.
     */
    private static String readUidFromPrefs(final Context context) {
        final File sp = AsynSharedPreferences.getSharedPrefsFile(context, "inner_preferences.xml");
        if (!sp.exists()) {
            return null;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sp);
            final HashMap<String, Object> datas = XmlUtils.readMapXml(inputStream);
            return (datas != null && datas.containsKey("terminal_uid"))
                    ? (String) datas.get("terminal_uid") : null;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs whether parsing succeeded or threw, so the stream opened above is always handed
            // back for closing.
            IOUtils.closeQuietly(inputStream);
        }
    }
}
