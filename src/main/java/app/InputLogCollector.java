/*
 * Gathers device and input-method facts for logging. getInstalledPackages2 lists installed
 * packages, optionally only the non-system ones. collectUsageChanges compares the current install
 * path, a stored pair of values, and the enablement state of this app's input method and of two
 * other input-method packages against values kept in CoreDataStorage. It emits one "key:value;..."
 * record per difference and passes each new value to a setPending method. getInputMethodState,
 * through findEnabledInputMethod, maps a package to 0 for not enabled, 1 for enabled, or 2 for
 * enabled and currently the default.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "deprecation"})
public class InputLogCollector {
    // Queries with flags 0. When isallpackage is true the raw list is returned as is, even if null
    // or empty; otherwise null or empty input gives null.
    public static List<PackageInfo> getInstalledPackages2(final Context context, final boolean isallpackage) {
        if (Logging.isDebugLogging()) {
            Logging.d("app", "begin time = " + System.currentTimeMillis());
        }
        List<PackageInfo> packages = null;
        try {
            final PackageManager pm = context.getPackageManager();
            packages = pm.getInstalledPackages(0);
            if (isallpackage) {
                return packages;
            }
            if (null == packages || packages.isEmpty()) {
                return null;
            }

            // Keeps only packages whose ApplicationInfo lacks FLAG_SYSTEM, and drops entries that
            // have no ApplicationInfo at all.
            final List<PackageInfo> mlistdPackageInfos = new ArrayList<PackageInfo>();
            for (PackageInfo info : packages) {
                if (info.applicationInfo != null && 0 == (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)) {
                    mlistdPackageInfos.add(info);
                }
            }
            return mlistdPackageInfos;
        } catch (Exception e) {
            return null;
        } catch (NoSuchFieldError e) {
            return null;
        }
    }

    // Returns null when nothing differs; otherwise the records appear in this fixed order: install
    // path, stored pair, own state, then the two other packages. Example: if getPackagePath
    // returns "/data/app/x" and that differs from getCurrentImeId, the first record is
    // "type:installpath;pkgname:<this package>;path:/data/app/x".
    public static ArrayList<String> collectUsageChanges(final Context context, final IAppConfig appDiffer,
            final CoreDataStorage differLog) {
        ArrayList<String> result = null;
        StringBuilder ret = null;
        // get current pkn
        final String pkn = appDiffer.getPackagePath();
        // equalsIgnoreCase returns false for a null argument, so a null stored id counts as a
        // change. A null current path skips this record entirely.
        if (pkn != null && !pkn.equalsIgnoreCase(differLog.getCurrentImeId())) {
            // install path changed
            if (ret == null) {
                ret = new StringBuilder();
            }
            ret.append("type")
                    .append(":")
                    .append("installpath")
                    .append(";")
                    .append("pkgname")
                    .append(":")
                    .append(context.getPackageName())
                    .append(";")
                    .append("path")
                    .append(":")
                    .append(pkn);

            if (result == null) {
                result = new ArrayList<String>();
            }
            result.add(ret.toString());
            differLog.setPendingImeId(pkn);
        }

        // get user downfrom change
        final String frompkn = differLog.getAppVersion();
        final String lastdfrom = differLog.getDeviceId();
        // This record needs both values, from getAppVersion and getDeviceId, to be non-null, and
        // the getDeviceId value must be neither "-1" nor equal to the current channel id. The
        // record reports those stored values and, unlike the others, passes nothing back to
        // differLog.
        if (frompkn != null && lastdfrom != null && !lastdfrom.equals("-1")
                && !lastdfrom.equals(appDiffer.getChannelId())) {
            if (ret == null) {
                ret = new StringBuilder();
            }

            // The single builder is reused for every record, so it is cleared here to drop any
            // earlier record's text.
            ret.delete(0, ret.length());
            ret.append("type")
                    .append(":")
                    .append("downfrommodify")
                    .append(";")
                    .append("lastversion")
                    .append(":")
                    .append(frompkn)
                    .append(";")
                    .append("lastdownfrom")
                    .append(":")
                    .append(lastdfrom);

            if (result == null) {
                result = new ArrayList<String>();
            }

            result.add(ret.toString());

        }

        // get current use state
        //建立新的使用状态
        String diffstate = context.getPackageName();
        int state = getInputMethodState(context, diffstate);
        // The state is compared as text, so a stored "2" matches state 2. A null stored value
        // never matches and always produces a record.
        if (!String.valueOf(state).equalsIgnoreCase(differLog.getSceneStatus())) {
            if (ret == null) {
                ret = new StringBuilder();
            }
            ret.delete(0, ret.length());

            ret.append("type")
                    .append(":")
                    .append("usestate")
                    .append(";")
                    .append("pkgname")
                    .append(":")
                    .append(context.getPackageName())
                    .append(";")
                    .append("state")
                    .append(":")
                    .append(state);
            if (result == null) {
                result = new ArrayList<String>();
            }

            result.add(ret.toString());
            differLog.setPendingSceneStatus(state);
        }
        //建立sougou state
        diffstate = "com.sohu.inputmethod.sogou";
        state = getInputMethodState(context, diffstate);
        if (!String.valueOf(state).equalsIgnoreCase(differLog.getContentStatus())) {
            if (ret == null) {
                ret = new StringBuilder();
            }

            ret.delete(0, ret.length());
            ret.append("type")
                    .append(":")
                    .append("usestate")
                    .append(";")
                    .append("pkgname")
                    .append(":")
                    .append(diffstate)
                    .append(";")
                    .append("state")
                    .append(":")
                    .append(state);

            if (result == null) {
                result = new ArrayList<String>();
            }

            result.add(ret.toString());
            differLog.setPendingContentStatus(state);
        }
        //建立baidu state
        diffstate = "com.baidu.input";
        // The same comparison for a third package, stored through the app-use-status slot.
        state = getInputMethodState(context, diffstate);
        if (!String.valueOf(state).equalsIgnoreCase(differLog.getAppUseStatus())) {
            if (ret == null) {
                ret = new StringBuilder();
            }

            ret.delete(0, ret.length());
            ret.append("type")
                    .append(":")
                    .append("usestate")
                    .append(";")
                    .append("pkgname")
                    .append(":")
                    .append(diffstate)
                    .append(";")
                    .append("state")
                    .append(":")
                    .append(state);

            if (result == null) {
                result = new ArrayList<String>();
            }

            result.add(ret.toString());
            differLog.setPendingAppUseStatus(state);
        }


        return result;
    }

    // Any exception or NoSuchFieldError yields 0, the same value as not enabled. Example: a
    // package whose input method is enabled while another input method is the default gives 1.
    public static int getInputMethodState(final Context context, final String package_name) {
        int oAState = 0;
        try {
            final InputMethodInfo imi = findEnabledInputMethod(context, package_name);
            if (imi != null) {
                oAState = 1;
                final String oldId = imi.getId();
                // default_input_method is the secure setting that holds the current default input
                // method id, the same kind of id InputMethodInfo.getId returns.
                final String curId = Settings.Secure.getString(context.getContentResolver(),
                        "default_input_method");
                if ((oldId != null) && oldId.equals(curId)) {
                    oAState = 2;
                }
            }
        } catch (Exception e) {
            return 0;
        } catch (NoSuchFieldError e) {
            return 0;
        }

        return oAState;
    }

    // Returns the first enabled input method whose package name equals pkg. It returns null when
    // none matches, when the list is null, or when the lookup throws; a null pkg throws inside the
    // try and also yields null.
    private static InputMethodInfo findEnabledInputMethod(final Context context, final String pkg) {
        try {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            final List<InputMethodInfo> methodList = imm.getEnabledInputMethodList();
            if (methodList != null) {
                for (InputMethodInfo m : methodList) {
                    if (pkg.equals(m.getPackageName())) {
                        return m;
                    }
                }
            }
        } catch (Exception e) {
            return null;
        } catch (NoSuchFieldError e) {
            return null;
        }

        return null;
    }
}
