/*
 * Opens a screen where the user can grant this app permissions or the launcher's shortcut
 * permission, picking a vendor-specific settings activity from the device manufacturer.
 * openPermissionSettings stores the context and package name in fields and then dispatches; every
 * private helper reads those fields, so none may run before it. Each vendor route falls back to
 * openAppDetails when its launch throws, and openAppDetails ends the chain by swallowing its own
 * failures. Launches use startActivityForResult with request code 1001 when the context is an
 * Activity, and plain startActivity otherwise.
 */
package app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.iflytek.common.util.io.IOUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PermissionSettingsLauncher {

    private Context context;
    /**
     * Passed as an extra by the MIUI, Meizu and app-details routes, and used as the intent action
     * by the Google and LG routes.
     */
    private String packageName;

    /**
     * Package-private, so instances can be made only from classes in package app.
     */
    PermissionSettingsLauncher() {
    }

    public void openPermissionSettings(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        String manufacturer = Build.MANUFACTURER;
        if (DeviceUtil.isOplus(manufacturer)) { //oppo或者oneplus
            openOppoShortcutSettings();
            return;
        }
        // Names are matched exactly and case-sensitively, so "samsung" matches but "Samsung" or
        // "xiaomi" would fall to the default app-details screen.
        switch (manufacturer) {
            case "samsung":
                openSamsungFallback();
                break;
            case "vivo":
                openVivoShortcutPermission();
                break;
            case "HUAWEI":
                openHuaweiFallback();
                break;
            case "Xiaomi":
                openMiuiPermissions();
                break;
            case "Coolpad":
                openCoolpadFallback();
                break;
            case "Meizu":
                openMeizuSecurity();
                break;
            case "LG":
                openLgAccessLock();
                break;
            case "Sony":
                openSonyCta();
                break;
            case "Google":
                openGooglePermissions();
                break;
            default:
                openAppDetails();
        }
    }

    private void openGooglePermissions() {
        try {
            // The intent's action is the stored package name; the explicit component decides which
            // activity starts.
            Intent intent = new Intent(packageName);
            ComponentName compName = new ComponentName("com.google.android.packageinstaller", "com.android.packageinstaller.permission.ui.ManagePermissionsActivity");
            intent.setComponent(compName);
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any launch failure, such as the activity not existing on this build, drops back to
            // the generic app-details screen.
            openAppDetails();
        }
    }

    private void openLgAccessLock() {
        try {
            Intent intent = new Intent(packageName);
            ComponentName compName = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(compName);
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }

    private void openSonyCta() {
        try {
            // No action is set; the explicit Sony component alone selects the target.
            Intent intent = new Intent();
            ComponentName compName = new ComponentName("com.sonymobile.cta","com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(compName);
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }

    /**
     * Has no dedicated route and goes straight to the generic app-details screen, like the Samsung
     * and Coolpad helpers.
     */
    private void openHuaweiFallback() {
        openAppDetails();
    }

    /**
     * Runs getprop for the MIUI version name and returns the first line of its output. It returns
     * null when the command fails or prints nothing, since readLine gives null at end of stream.
     * The reader is closed either way.
     */
    private static String getMiuiVersion() {
        String version = null;
        BufferedReader bufferedReader = null;
        try {
            String line;
            Process process= Runtime.getRuntime().exec("getprop "+ "ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            return line;
        } catch (Exception e) {
        } finally{
            IOUtils.closeQuietly(bufferedReader);
        }
        return version;
    }

    private void openMiuiPermissions() {
        String permName =  getMiuiVersion();
        Intent intent = new Intent();
        // Only these exact names get a MIUI editor: V6 or V7 map to AppPermissionsEditorActivity,
        // and V8 to V10 map to PermissionsEditorActivity. Anything else, e.g. "V11" or null from a
        // failed getprop, goes to app details before any launch.
        if ("V6".equals(permName) || "V7".equals(permName)) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
        } else if ("V8".equals(permName) || "V9".equals(permName) || "V10".equals(permName)) {
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
        } else {
            openAppDetails();
            return;
        }
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }

    private void openMeizuSecurity() {
        try {
            // Meizu's screen is reached by action and category alone, with the target package in
            // the packageName extra.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
            if (context instanceof Activity) {
                ((Activity)context).startActivityForResult(intent, 1001);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }

    private void openSamsungFallback() {
        openAppDetails();
    }

    /**
     * The data URI is package: plus the context's own package name, while packageName travels only
     * in the two extras, under the key names the MIUI and Meizu routes use.
     */
    private void openAppDetails() {
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        final Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.putExtra("extra_pkgname", packageName);
        intent.putExtra("packageName", packageName);
        intent.setData(uri);
        // Last step of every fallback chain: a failure here is swallowed and nothing else is
        // opened.
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                context .startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    private void openOppoShortcutSettings() {
        // Reached for every manufacturer DeviceUtil.isOplus accepts, before the switch runs. It
        // targets the launcher's shortcut settings rather than a permission screen.
        Intent intent = new Intent("coloros.intent.action.launcher.SHORTCUT_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setComponent(new ComponentName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity"));
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                context .startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }

    private void openCoolpadFallback() {
        openAppDetails();
    }

    private void openVivoShortcutPermission() {
        // Like the Oplus route, this opens the launcher's shortcut-install permission page, named
        // both by action and by explicit component.
        Intent intent = new Intent("com.bbk.launcher.installshortcutpermission.open");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setComponent(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity"));
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                context .startActivity(intent);
            }
        } catch (Exception e) {
            openAppDetails();
        }
    }
}
