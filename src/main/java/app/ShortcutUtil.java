/*
 * Creates, checks and removes home-screen shortcuts that open a URL in MmpActivity, driven by JSON
 * parameters carrying a shortcut name. createShortcut checks the JSON and starts an icon load,
 * passing the name and URL to its listener. pinShortcut installs a shortcut from a name, URL and
 * bitmap, using the legacy launcher broadcast before Android O and ShortcutManager from O on. A
 * Settings flag keyed "icon_" plus the name records creation, which isShortcutCreated reads back.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.util.Collections;

import org.json.JSONObject;

public class ShortcutUtil {

    /**
     * param must be a JSON object with non-empty name, url, type and icon strings. A parse error,
     * a missing key or an empty value cancels with only a debug warning. The type is checked but
     * not used further.
     */
    public static void createShortcut(final Context context, String param) {
        String shortcutName;
        String shortcutUrl;
        String iconUrl;
        try {
            JSONObject jsonParam = new JSONObject(param);
            shortcutName = jsonParam.getString("name");
            shortcutUrl = jsonParam.getString("url");
            String shortcutType = jsonParam.getString("type");
            iconUrl = jsonParam.getString("icon");
            if (TextUtils.isEmpty(shortcutName) || TextUtils.isEmpty(shortcutUrl) || TextUtils.isEmpty(shortcutType) || TextUtils.isEmpty(iconUrl)) {
                if (Logging.isDebugLogging()) {
                    Logging.w("ShortcutUtil", "shortcut param not right, create icon canceled");
                }
                return;
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.w("ShortcutUtil", "shortcut param not right, create icon canceled");
            }
            return;
        }
        // Nothing is pinned here; the name, URL and icon URL go to ShortcutIconListener along with
        // the load.
        ImageLoader.getWrapper().load(context, iconUrl, new ShortcutIconListener(iconUrl, context, shortcutName, shortcutUrl));
    }

    /**
     * Builds the launch intent shared by both pin paths: an explicit MmpActivity component in the
     * caller's package, carrying the URL. CLEAR_TOP with SINGLE_TOP reuses an MmpActivity already
     * at the top of its task instead of stacking a new one.
     */
    private static Intent buildMmpIntent(final Context context, String shortcutUrl) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.iflytek.viafly.mmp.MmpActivity");
        intent.putExtra("extra_back_key_event", true);
        intent.putExtra("url", shortcutUrl);
        intent.putExtra("from", 2008);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    public static void pinShortcut(final Context context, final String shortcutName, String shortcutUrl, Bitmap shortcutIcon) {
        if (Logging.isDebugLogging()) {
            Logging.d("ShortcutUtil", "try create shortcut");
        }
        Intent intent = buildMmpIntent(context, shortcutUrl);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", shortcutName);
            // duplicate=false asks the launcher not to add a second icon with the same name.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", shortcutIcon);
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            try {
                context.sendBroadcast(shortcutIntent);
            } catch (Exception e) {
                return;
            }
        } else {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // Without pin support this returns before the icon_ flag is written.
            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
                return;
            }
            ShortcutInfo existingShortcut = null;
            try {
                // Pinned shortcuts are matched by label, not id, so one labelled shortcutName is
                // updated in place rather than pinned again. A failed lookup counts as no match.
                for (ShortcutInfo shortcutInfo : shortcutManager.getPinnedShortcuts()) {
                    if (shortcutInfo.getShortLabel() != null && shortcutName.equals(shortcutInfo.getShortLabel().toString())) {
                        existingShortcut = shortcutInfo;
                        break;
                    }
                }
            } catch (Exception e) {

            }
            // A new shortcut uses its name as its id, e.g. "News" gets id "News". A match keeps
            // its existing id so that updateShortcuts finds it.
            String shortcutId = existingShortcut == null ? shortcutName : existingShortcut.getId();
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                    .setShortLabel(shortcutName)
                    .setIcon(Icon.createWithBitmap(shortcutIcon))
                    .setIntent(intent)
                    .build();
            try {
                if (existingShortcut == null) {
                    shortcutManager.requestPinShortcut(shortcutInfo, null);
                } else {
                    shortcutManager.updateShortcuts(Collections.singletonList(shortcutInfo));
                }
            } catch (Exception e) {

            }
        }
        // Written whenever the code gets this far, even if requestPinShortcut or updateShortcuts
        // threw; e.g. name "News" sets icon_News.
        Settings.setBoolean("icon_" + shortcutName, true);
    }

    /**
     * A parse failure or an empty name reports true, so bad input reads as already created.
     */
    public static boolean isShortcutCreated(String param) {
        try {
            JSONObject jsonParam = new JSONObject(param);
            String shortcutName = jsonParam.getString("name");
            if (!TextUtils.isEmpty(shortcutName)) {
                return Settings.getBoolean("icon_" + shortcutName, false);
            }
        } catch (Exception e) {
        }
        return true;//失败静默
    }

    public static void removeShortcut(Context context, String param) {
        String shortcutName;
        try {
            JSONObject jsonParam = new JSONObject(param);
            shortcutName = jsonParam.getString("name");
            if (TextUtils.isEmpty(shortcutName)) {
                return;//失败静默
            }
        } catch (Exception e) {
            return;
        }
        removeLegacyShortcut(context, shortcutName);
    }

    /**
     * The uninstall broadcast carries the name and an intent mirroring buildMmpIntent without the
     * url extra. From Android O on nothing is removed; the call is only logged.
     */
    private static void removeLegacyShortcut(Context context, final String shortcutName) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            intent.putExtra("android.intent.extra.shortcut.NAME", shortcutName);
            Intent miniIntent = new Intent();
            miniIntent.setClassName(context, "com.iflytek.viafly.mmp.MmpActivity");
            miniIntent.putExtra("extra_back_key_event", true);
            miniIntent.putExtra("from", 2008);
            miniIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            miniIntent.setAction(Intent.ACTION_MAIN);
            miniIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("android.intent.extra.shortcut.INTENT", miniIntent);
            try {
                context.sendBroadcast(intent);
            } catch (Exception e) {

            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("ShortcutUtil", "app can't remove pinned shortcut by self");
            }
        }
    }
}
