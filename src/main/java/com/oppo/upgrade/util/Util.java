package com.oppo.upgrade.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Helpers of the upgrade flow: the app's package and files, the server XML, device facts and the
 * reminder timing (stored by PrefUtil).
 */
public class Util {

    private static final String TAG = "Upgrade";

    /** Free space the download needs at least on the shared storage. */
    private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    private static final long MS_PER_DAY = 24L * 60 * 60 * 1000;

    /** The app being upgraded: the package CheckUpgrade recorded, else the context's own. */
    public static String getPackageName(Context ctx) {
        if (!TextUtils.isEmpty(UpgradeState.PACKAGE_NAME)) {
            return UpgradeState.PACKAGE_NAME;
        }
        return ctx.getPackageName();
    }

    public static void debugMsg(String msg) {
        Log.d(TAG, msg);
    }

    public static void shortToast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The root element of an XML text, or null when it does not parse. */
    public static Element parseXmlStr(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        } catch (Exception e) {
            debugMsg("parseXmlStr failed: " + e.getMessage());
            return null;
        }
    }

    /** The first child element of node with the given name, or null. */
    public static Node getChildNode(Node node, String name) {
        if (node == null) {
            return null;
        }
        final NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    /** The attribute's value, or null when node or attribute is missing. */
    public static String getAttributeValue(Node node, String name) {
        if (node == null) {
            return null;
        }
        final NamedNodeMap attributes = node.getAttributes();
        if (attributes == null) {
            return null;
        }
        final Node attribute = attributes.getNamedItem(name);
        return attribute == null ? null : attribute.getNodeValue();
    }

    /** A byte count as text: "512B", "12.3K", "4.56M". */
    public static String getSizeString(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.2fM", size / (1024f * 1024f));
    }

    public static Drawable getAppIcon(Context ctx) {
        try {
            return ctx.getPackageManager().getApplicationIcon(getPackageName(ctx));
        } catch (PackageManager.NameNotFoundException e) {
            return ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
        }
    }

    /** The folder the downloads go to: the app dir PrefUtil holds, under the app's external files. */
    private static File getAppDirFile(Context ctx) {
        File root = ctx.getExternalFilesDir(null);
        if (root == null) {
            root = ctx.getFilesDir();
        }
        final String appDir = PrefUtil.getAppDir(ctx);
        final File dir = TextUtils.isEmpty(appDir) ? root : new File(root, appDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Where the full APK is downloaded to before it is checked. */
    public static String getDownloadPath(Context ctx) {
        return new File(getAppDirFile(ctx), getPackageName(ctx) + ".apk.tmp").getAbsolutePath();
    }

    /** Where the patch is downloaded to. */
    public static String getPatchFileDownloadPath(Context ctx) {
        return new File(getAppDirFile(ctx), getPackageName(ctx) + ".patch").getAbsolutePath();
    }

    /** Where the checked (or patched) new APK is kept for installing. */
    public static String getNewApkFilePath(Context ctx) {
        return new File(getAppDirFile(ctx), getPackageName(ctx) + ".apk").getAbsolutePath();
    }

    /** Whether the server offered a patch (URL, size and MD5), which is then downloaded instead. */
    public static boolean isDownloadPatchFile(Context ctx) {
        return !TextUtils.isEmpty(PrefUtil.getPatchFileUrl(ctx))
                && PrefUtil.getPatchFileSize(ctx) > 0
                && !TextUtils.isEmpty(PrefUtil.getPatchFileMD5(ctx));
    }

    /** Whether the shared storage is mounted and has room for a download. */
    public static boolean hasEnoughMusicSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= MIN_FREE_SPACE;
    }

    /** Language and country, e.g. "zh-CN". */
    public static String getSystemLanguage() {
        final Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** Language and country in the locale form, e.g. "zh_CN". */
    public static String getSystemLanguage2() {
        return Locale.getDefault().toString();
    }

    /** The screen in pixels, "widthxheight". */
    public static String getScreenSize(Context ctx) {
        final DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The product code the server knows the phone by: the model without spaces (or the product). */
    public static String getRightProduct(Context ctx, boolean useProductName) {
        final String product = useProductName ? Build.PRODUCT : Build.MODEL;
        return product == null ? "" : product.replace(" ", "");
    }

    /** 1 on a phone with the vendor ROM (it sets ro.build.version.opporom), else 0. */
    public static int getMobileRom(Context ctx) {
        try {
            final Class<?> clazz = Class.forName("android.os.SystemProperties");
            final Method get = clazz.getMethod("get", String.class);
            final String rom = (String) get.invoke(null, "ro.build.version.opporom");
            return TextUtils.isEmpty(rom) ? 0 : 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The device id, or "" where the app may not read it. */
    public static String getIMEI(Context ctx) {
        try {
            final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            final String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Seconds since the last upgrade notice (PrefUtil's "yyyyMMddHHmmss" time); 0 when none. */
    public static int getTimeInterval(Context ctx) {
        final Date last = parseDate(PrefUtil.getLastNoticeTime(ctx), "yyyyMMddHHmmss");
        if (last == null) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - last.getTime()) / 1000);
    }

    /** Whole days since the upgrade dialog last showed (PrefUtil's "yyyyMMdd" day); large when never. */
    public static int getRemindInervalDay(Context ctx) {
        final Date last = parseDate(PrefUtil.getLastShowDialogDay(ctx), "yyyyMMdd");
        if (last == null) {
            return Integer.MAX_VALUE;
        }
        final Date today = parseDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()),
                "yyyyMMdd");
        return (int) ((today.getTime() - last.getTime()) / MS_PER_DAY);
    }

    private static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
