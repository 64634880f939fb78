/*
 * Answers questions about installed packages through the PackageManager: whether one package name
 * is installed, which of four fixed package names are present, the names of all packages or only
 * non-system ones, an app's versionName, and whether any activity can handle an intent.
 * getShareAppPackageNames runs each fixed name through checkPackage. getAllAppPackageNames and
 * getOutlayAppPackageNames both pass to collectPackageNames with a different flag.
 * filterInstalledApp takes a name list like theirs and keeps only the RecommendItem entries whose
 * package is not in it. Every method is static and keeps no state, and several return null rather
 * than an empty list, so callers must check for null.
 */
package com.iflytek.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.iflytek.business.operation.entity.RecommendItem;
import com.iflytek.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class AppInfoUtils {

    /**
     * 分享的包名
     * 
     * @return 已安装的分享应用包名，没有时为null
     */
    public static ArrayList getShareAppPackageNames(Context context) {
        // The list is created on the first hit, so the result is null rather than empty when none
        // of the four packages is found. Found names keep the order in which they are checked.
        ArrayList list = null;

        // 新浪微博
        String packageName = "com.sina.weibo";
        if (checkPackage(context, packageName)) {
            if (list == null) {
                list = new ArrayList();
            }
            list.add(packageName);
        }

        // 微信
        packageName = "com.tencent.mm";
        if (checkPackage(context, packageName)) {
            if (list == null) {
                list = new ArrayList();
            }
            list.add(packageName);
        }

        // QQ
        packageName = "com.tencent.mobileqq";
        if (checkPackage(context, packageName)) {
            if (list == null) {
                list = new ArrayList();
            }
            list.add(packageName);
        }

        // QQ空间
        packageName = "com.qzone";
        if (checkPackage(context, packageName)) {
            if (list == null) {
                list = new ArrayList();
            }
            list.add(packageName);
        }

        return list;
    }

    /**
     * 查看一个包是否安装了
     * 
     * @param context
     * @param packageName
     *            包名
     * @return true:是 false:不是
     */
    public static boolean checkPackage(Context context, String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // GET_UNINSTALLED_PACKAGES lets the lookup also match packages that were
                // uninstalled but kept their data. Only NameNotFoundException is read as "not
                // installed"; any other exception reaches the caller.
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    /**
     * 获取所有安装的app包名
     * 
     * @param context
     * @return 包名列表ArrayList<String>
     */
    public static ArrayList getAllAppPackageNames(Context context) {
        // Every non-null entry the PackageManager reports is kept, system packages included.
        return collectPackageNames(context, true);
    }

    /**
     * 获取所有安装的非预置的app包名
     * 
     * @param context
     * @return 包名列表ArrayList<String>
     */
    public static ArrayList getOutlayAppPackageNames(Context context) {
        // Keeps only entries whose ApplicationInfo lacks FLAG_SYSTEM, so updated system apps are
        // left out too.
        return collectPackageNames(context, false);
    }

    /**
     * 收集已安装app的包名
     * 
     * @param context
     * @param isAll
     *            是否获取预置app包名，false为不获取
     * @return 包名列表ArrayList<String>
     */
    private static ArrayList collectPackageNames(Context context, boolean isAll) {
        // The debug-only timestamps before and after the scan show how long the PackageManager
        // query and loop took.
        if (Logging.isDebugLogging()) {
            Logging.d("app", "begin time = " + System.currentTimeMillis());
        }
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 ask for basic PackageInfo only, which is enough for packageName and
        // applicationInfo.flags.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        // A null or empty result from the PackageManager gives null, not an empty list.
        if (null != packageInfoList && !packageInfoList.isEmpty()) {
            ArrayList appNames = new ArrayList();
            PackageInfo packageInfo = null;
            for (int i = 0, c = packageInfoList.size(); i < c; i++) {
                packageInfo = packageInfoList.get(i);
                if (null != packageInfo) {
                    // In all mode the entry is added as is. Otherwise it needs a non-null
                    // applicationInfo whose flags AND FLAG_SYSTEM is zero, so a package with the
                    // system bit set is skipped.
                    if (isAll) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("app", "info.packageName = " + packageInfo.packageName);
                        }
                        appNames.add(packageInfo.packageName);
                    } else if (null != packageInfo.applicationInfo
                            && (ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) == 0) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("app", "info.packageName = " + packageInfo.packageName);
                        }
                        appNames.add(packageInfo.packageName);
                    }
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d("app", "end time = " + System.currentTimeMillis());
            }

            return appNames;
        }
        return null;
    }

    /**
     * 从集合appList中过滤掉已安装的应用,产生集合idNotInstalledAppList
     * 
     * @param appList
     *            集合1,为RecommendItem应用集合
     * @param idInstalledAppList
     *            集合2,为手机上所有安装应用的packageName集合
     * @return 未安装的应用集合，idInstalledAppList为null时返回null
     */
    public static ArrayList filterInstalledApp(ArrayList appList, ArrayList idInstalledAppList) {
        ArrayList idNotInstalledAppList = new ArrayList();
        String packageName = null;

        // A null installed list returns null before appList is read. Otherwise every kept item is
        // a RecommendItem from appList, in its original order.
        if (null == idInstalledAppList) {
            return null;
        } else {
            for (int i = 0; i < appList.size(); i++) {
                // Each element of appList must be a RecommendItem or the cast throws. contains()
                // scans the whole installed list for each item, so the cost grows with the product
                // of the two sizes.
                packageName = ((RecommendItem) appList.get(i)).getPkgName();
                if (!idInstalledAppList.contains(packageName)) {
                    idNotInstalledAppList.add(appList.get(i));
                }
            }
            return idNotInstalledAppList;
        }
    }

    /**
     * 检查intent是否存在
     * @param intent 要检查的intent，动作会匹配
     * @param context
     * @return true 存在，false不存在
     */
    public static boolean isIntentAvailable(Intent intent, Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, which are the
        // ones startActivity can pick for an implicit intent.
        List<ResolveInfo> list =
            packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return  (list != null && !list.isEmpty());
    }

    /**
     * 获取包的版本号
     * 
     * @param packageName
     *            包名
     * @param context
     * @return 版本号
     */
    public static String getAppVersion(String packageName, Context context) {
        String version = null;
        try {
            // Both a package that is not installed and a manifest without versionName give a null
            // result.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }
}
