package com.iflytek.common.util.system;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * PackageUtils
 * 应用包信息：是否安装、版本、进程、启动与安装
 */
public final class PackageUtils {

    private static final String[] SPECIAL_APP_NAME = {"com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq",
            "com.qzone", "com.immomo.momo", "com.whatsapp", "com.tencent.mobileqqi", "com.tencent.qqlite"};

    private PackageUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getAppPackageInfo(packageName, context) != null;
    }

    public static PackageInfo getAppPackageInfo(String packageName, Context context) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 版本名，未安装时为 null
     */
    public static String getAppVersion(String packageName, Context context) {
        PackageInfo info = getAppPackageInfo(packageName, context);
        return info == null ? null : info.versionName;
    }

    /**
     * 版本号，未安装时为 0
     */
    public static int getAppVersionCode(String packageName, Context context) {
        PackageInfo info = getAppPackageInfo(packageName, context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getApplicationName(String packageName, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 输入框所属应用的包名
     */
    public static String getAppPackageName(EditorInfo editorInfo) {
        return editorInfo == null ? null : editorInfo.packageName;
    }

    /**
     * 已安装应用的包名
     *
     * @param includeSystem 是否包括系统应用
     */
    public static ArrayList<String> getInstalledApps(Context context, boolean includeSystem) {
        ArrayList<String> result = new ArrayList<>();
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packages) {
                if (!includeSystem && info.applicationInfo != null
                        && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                result.add(info.packageName);
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    /**
     * 能接收分享（ACTION_SEND）的应用包名
     */
    public static ArrayList<String> getShareAppPackageNames(Context context) {
        ArrayList<String> result = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        try {
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                String pkg = info.activityInfo.packageName;
                if (!result.contains(pkg)) {
                    result.add(pkg);
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = android.app.Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        int pid = Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return context.getPackageName();
    }

    /**
     * 进程号，进程不存在时为 -1
     */
    public static int getPid(Context context, String processName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (TextUtils.equals(info.processName, processName)) {
                        return info.pid;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return -1;
    }

    public static boolean isProcessRunning(Context context, String processName) {
        return getPid(context, processName) > 0;
    }

    /**
     * 栈顶 Activity 的类名
     */
    public static String getTopActivity(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName top = tasks.get(0).topActivity;
                return top == null ? null : top.getClassName();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * 本应用签名
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                return signatures[0].toCharsString();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static String getInstallApkSoureceDir(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本应用是否安装在SD卡上
     */
    public static boolean checkInstalledInSdcard(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            return (info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 社交类应用（微信、微博、QQ 等）
     */
    public static boolean isSpecialApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            for (String name : SPECIAL_APP_NAME) {
                if (name.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 安装包或安装包文件的图标
     */
    public static Drawable getPackageIcon(Context context, String filePath, String mimeType) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = filePath;
                info.applicationInfo.publicSourceDir = filePath;
                return info.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static boolean launchInstalledSoftWare(Context context, String packageName) {
        return launchInstalledSoftWare(context, packageName, false);
    }

    /**
     * 启动已安装应用
     *
     * @param newTask 是否在新任务中启动
     */
    public static boolean launchInstalledSoftWare(Context context, String packageName, boolean newTask) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            if (newTask || !(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装 apk 文件
     */
    public static boolean installApplication(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        try {
            Uri uri = apkPath.startsWith("content:") || apkPath.startsWith("file:")
                    ? Uri.parse(apkPath) : Uri.fromFile(new File(apkPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开短信编辑
     */
    public static void sendSmsIntent(Context context, String phoneNumber, String body) {
        try {
            Uri uri = Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber));
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", body);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
