/*
 * Opens a settings page that guides the user to grant a permission, falling back to launching the
 * owning app. launchGuide walks the permission list. For each permission it resolves a launcher
 * activity of the app with findComponentByPackage, lets applyGuidePath redirect the component and
 * add extras from the guide's JSON path, then starts it. When the guide has a prompt, it posts a
 * PermissionTipRunnable, which polls isPackageForeground and then shows the tip using the shared
 * context field.
 */
package app;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.libpermission.Permission;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限引导处理类
 */
public class PermissionGuideLauncher
{
    /**
     * Log tag, also used by PermissionTipRunnable.
     */
    static final String TAG = PermissionGuideLauncher.class.getSimpleName();
    /**
     * Package-visible so PermissionTipRunnable can start the tip activity and query services with
     * it.
     */
    Context context;
    private List<Permission> permissions;

    public PermissionGuideLauncher(Context context, List<Permission> permissions)
    {
        this.context = context;
        this.permissions = permissions;
    }

    /**
     * guideItemLayout 点击事件
     */
    public void launchGuide()
    {
        // A null list does nothing. An empty list also does nothing, because the flag stays true
        // and no fallback launch happens.
        if (permissions == null)
        {
            return;
        }
        boolean flyPermissionLaunched = true;
        for (Permission permission : permissions)
        {
            // Reset for each permission; only a start that reaches the break leaves it true.
            flyPermissionLaunched = false;
            try
            {
                //guide
                PermissionGuideItem guideItemLayout = permission.mPermissionGuides[0];
                // Only the first guide of each permission is used. An empty guide array throws on
                // the read above, and the generic catch logs it before the next permission is
                // tried.
                String pkg = permission.mPermissionApp.packageName;
                // A missing guide or package ends the whole method with no fallback app launch,
                // unlike a thrown failure, which moves on to the next permission.
                if (guideItemLayout == null || pkg == null)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.e(TAG, "guideItemLayout onClick is null");
                    }
                    return;// guide does't exist.
                }
                Intent intent = new Intent();
                ComponentName componentName = findComponentByPackage(pkg);
                // No launcher activity in that package also returns at once, without the fallback.
                if (componentName == null)
                {
                    return;
                }
                intent.setComponent(componentName);
                // Must run after setComponent, because a guide path that gives only an activity
                // name reuses the current component's package.
                applyGuidePath(intent, guideItemLayout.path);
                // The context is not required to be an activity, so the start needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // A guide path can name the activity to wait for through a targetActivity key.
                // Otherwise the started component's class name is used, and PermissionTipRunnable
                // compares this value with the top activity's class name.
                String targetActivity = intent.getStringExtra("targetActivity");
                if (targetActivity == null)
                {
                    targetActivity = intent.getComponent().getClassName();
                }
                String flyPermissionTxt = guideItemLayout.prompt;
                if (!TextUtils.isEmpty(flyPermissionTxt))
                {
                    // A '|' in the prompt marks a line break, so "a|b" becomes "a" and "b" on two
                    // lines.
                    flyPermissionTxt = flyPermissionTxt.replace('|', '\n');
                }
                if (!TextUtils.isEmpty(flyPermissionTxt))
                {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The tip task runs on the main looper 1000 ms after the start, and only then
                    // begins polling.
                    handler.postDelayed(new PermissionTipRunnable(this, targetActivity, flyPermissionTxt), 1000);
                }
                flyPermissionLaunched = true;
                break;
            }
            catch (ActivityNotFoundException | SecurityException e)
            {
            }
            catch (Exception e)
            {
                // Like the silent catch above for a refused start or a missing activity, this
                // falls through to the next permission.
                if (Logging.isDebugLogging())
                {
                    Logging.e(TAG, "guideItemLayout onClick", e);
                }
            }
        }
        // This is false only when every permission tried failed by exception. The fallback then
        // opens the first permission's app.
        if (!flyPermissionLaunched)
        {
            //拉起app
            Permission permission = permissions.get(0);
            launchAppByPackage(context, permission.mPermissionApp.packageName);
        }
    }

    /**
     * 拉起app
     */
    private void launchAppByPackage(Context context, String pkg)
    {
        // Starts the first launcher activity of pkg. An uninstalled package is only logged, a
        // package with no launcher activity leads to nothing, and a refused start shows a toast.
        PackageInfo pi = null;
        try
        {
            pi = context.getPackageManager().getPackageInfo(pkg, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.i(TAG, e.toString());
            }
        }
        if (pi != null)
        {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            // Only the first result is used when the package declares several launcher entries.
            Iterator<ResolveInfo> app = context.getPackageManager().queryIntentActivities(resolveIntent, 0).iterator();
            ResolveInfo ri = null;
            if (app.hasNext())
            {
                ri = app.next();
            }
            if (ri != null)
            {
                String pkgName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Clear-top and single-top bring an existing instance of that activity forward
                // instead of stacking a new one.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ComponentName cn = new ComponentName(pkgName, className);
                intent.setComponent(cn);
                try
                {
                    context.startActivity(intent);
                }
                catch (Exception e)
                {
                    ToastUtils.show(this.context, R.string.permission_app_not_start, true);
                }
            }
        }
    }

    /**
     * Treats guidePath as a JSON object. appActivityName together with appPackageName replaces the
     * component, appActivityName alone keeps the current package, and every other key becomes a
     * string extra. For example, {"appActivityName":"A","k":"v"} on component (p, L) yields
     * component (p, A) and extra k=v. An empty path changes nothing, and a parse error is only
     * logged, keeping any changes already applied.
     */
    private void applyGuidePath(Intent intent, String guidePath)
    {
        if (!TextUtils.isEmpty(guidePath))
        {
            try
            {
                JSONObject selfDefine = new JSONObject(guidePath);
                String newActivityName = null;
                String newPackageName = null;
                if (selfDefine.has("appActivityName"))
                {
                    newActivityName = selfDefine.getString("appActivityName");
                }
                // An appPackageName given without appActivityName is ignored.
                if (newActivityName != null)
                {
                    if (selfDefine.has("appPackageName"))
                    {
                        newPackageName = selfDefine.getString("appPackageName");
                    }
                    if (newPackageName != null)
                    {
                        intent.setComponent(new ComponentName(newPackageName, newActivityName));
                    }
                    else
                    {
                        ComponentName old = intent.getComponent();
                        if (old != null && old.getPackageName() != null)
                        {
                            intent.setComponent(new ComponentName(old.getPackageName(), newActivityName));
                        }
                    }
                }
                Iterator<String> itKeys = selfDefine.keys();
                String key = null;
                while (itKeys.hasNext())
                {
                    key = itKeys.next();
                    if ("appPackageName".equals(key))
                    {
                        continue;
                    }
                    if ("appActivityName".equals(key))
                    {
                        continue;
                    }
                    // getString turns numbers and booleans into their text, so every extra added
                    // here is a String.
                    String val = selfDefine.getString(key);
                    if (val != null)
                    {
                        intent.putExtra(key, val);
                    }
                }
            }
            catch (JSONException e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.e(TAG, "parseGuidePath", e);
                }
            }
        }
    }

    /**
     * Scans all launcher activities on the device and returns the first one whose package equals
     * pkg. It returns null when pkg is null or nothing matches.
     */
    @SuppressLint("WrongConstant")
    private ComponentName findComponentByPackage(String pkg)
    {
        ComponentName target;
        if (pkg != null)
        {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(resolveIntent, 0x00000001).iterator();
            ActivityInfo activityInfo;
            while (iterator.hasNext())
            {
                activityInfo = iterator.next().activityInfo;
                if (activityInfo != null && pkg.equals(activityInfo.packageName))
                {
                    String className = activityInfo.name;
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "getComponentByPackage activityInfo.name = " + className);
                    }
                    target = new ComponentName(pkg, className);
                    return target;
                }
            }
            return null;
        }
        else
        {
            if (Logging.isDebugLogging())
            {
                Logging.e(TAG, "getComponentByPackage pkg is null");
            }
            return null;
        }
    }

    /**
     * 判断app是否在前台
     */
    @SuppressLint("NewApi")
    final boolean isPackageForeground(String name)
    {
        // On Lollipop and later, any non-null name counts as in front without a check. Below that,
        // name is compared with the class name of the top activity of the most recent task, and
        // any error gives false.
        if (name == null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.i(TAG, "packageName is null");
            }
            return false;
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                return true;
            }
            else
            {
                boolean result = false;
                try
                {
                    ActivityManager activityManager;
                    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> runningTaskInfoList;
                    // Only the single most recent task is requested.
                    runningTaskInfoList = activityManager.getRunningTasks(1);
                    if (runningTaskInfoList != null && runningTaskInfoList.size() > 0)
                    {
                        String className = runningTaskInfoList.get(0).topActivity.getClassName();
                        if (name.equals(className))
                        {
                            result = true;
                        }
                    }
                }
                catch (Exception e)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.i(TAG, "", e);
                    }
                }
                return result;
            }
        }
    }
}
