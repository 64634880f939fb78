/*
 * Validates and reads emoji package archives by scanning a zip for its first entry whose name ends
 * in info.ini and parsing that entry's INFO section into an ExpressionInfo. A package's version is
 * then checked against an open range and against an entry cached under the package name, which
 * yields an integer status code. One check overload takes a file path and does the whole chain;
 * the other takes an ExpressionInfo, typically from getExpressionInfo. The class also gets the
 * current editor's package name and hex-encodes MD5 digests.
 */
package com.iflytek.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.cache.entity.ExpressionInfoCacheData;
import com.iflytek.cache.manager.CacheManager;
import com.iflytek.cache.table.ExpressionCache;
import com.iflytek.inputmethod.config.expression.entity.ExpressionInfo;
import com.iflytek.inputmethod.config.expression.parser.InfoParser;
import com.iflytek.inputmethod.config.DefaultIniSectionReader;
import com.iflytek.inputmethod.config.IniFileReader;
import com.iflytek.inputmethod.config.IniSectionReader;
import com.iflytek.inputmethod.process.interfaces.ImeInputContext;
import com.iflytek.inputmethod.process.ProcessManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** 动漫表情工具类
 * 
 */
public class ExpressionUtil {

    /**
     * 版本号下限
     */
    private static float minVersion = 0.0f;
    /**
     * 版本号上限
     */
    private static float maxVersion = 2.0f;

    /**
     * 
     * 判断版本号是否有效
     * 
     * @param version
     * @return
     */

    public static boolean isVersionOk(float version) {
        // Both bounds are exclusive. With the range (0.0, 2.0), versions 0.0 and 2.0 are both
        // rejected and 1.99 passes.
        if (version > minVersion && version < maxVersion) {
            return true;
        }
        return false;

    }

    /**
     * 检测版本
     * 
     * @param version
     */
    public static int checkVersion(float version, String id, Context ctx) {
        // Status codes: 4 when version is at least the upper bound, 5 when it is at or below the
        // lower bound or not newer than the cached one, and 0 otherwise. A NaN version fails every
        // comparison and falls through to 5.
        if (version > minVersion && version < maxVersion) {
            ExpressionCache table = (ExpressionCache) CacheManager
                    .getInstance(ctx).getCacheTable(8);
            // Cached rows are looked up by the package name passed in as id. Only the first row is
            // examined.
            List showCacheDatas = table.queryInfo(id);
            if (showCacheDatas != null && !showCacheDatas.isEmpty()) {
                ExpressionInfoCacheData infoCacheData = (ExpressionInfoCacheData) showCacheDatas
                        .get(0);
                // If the lookup below throws, this default instance stays in place and its
                // versionCode remains 0.
                PackageInfo info = new PackageInfo();
                try {
                    info = ctx.getPackageManager().getPackageInfo(
                            ctx.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {

                }
                int api = info.versionCode;
                // A stored minimum host version that is null or empty skips this gate. A
                // non-numeric value makes parseInt throw NumberFormatException, which is not
                // caught here.
                if (infoCacheData.getFlyImeMinVersion() != null
                        && !TextUtils.isEmpty(infoCacheData
                                .getFlyImeMinVersion())) {
                    int in = Integer
                            .parseInt(infoCacheData.getFlyImeMinVersion());
                    // When the running app's versionCode is below the package's required minimum,
                    // the cached info and data for id are deleted and 0 is returned. The version
                    // comparison below is never reached in that case.
                    if (api < in) {
                        table.deleteInfo(id);
                        table.deleteData(id);
                        return 0;
                    }
                }
                // A version not newer than the cached one gives 5. For example, incoming 1.5
                // against cached 1.5 gives 5, while against cached 1.2 it goes on to return 0.
                if (version <= infoCacheData.getVersion()) {
                    return 5;
                }
            }
            // Reached when nothing is cached for id, or when the incoming version is newer than
            // the cached one.
            return 0;
        } else if (version >= maxVersion) {
            // For example, version 2.0 or 3.1 lands here and returns 4.
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * 表情包鉴权
     * 
     * @param path
     * @param ctx
     * @return
     */
    public static int checkExpressionPackage(String path, final Context ctx) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        InputStreamReader inputReader = null;
        BufferedReader bReader = null;
        IniFileReader iReader = null;
        // A failure to open or read the file, or a missing INFO section, returns this value of 1
        // unchanged.
        int checkPackageRet = 1;
        try {
            fis = new FileInputStream(path);
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry = null;
            // Entries are scanned in archive order. A name such as dir/info.ini or myinfo.ini also
            // matches the endsWith test.
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (!zipEntry.isDirectory()) {
                    if (zipEntry.getName().endsWith("info.ini")) {
                        // 本地信息文件，可能在压缩包中以任何名字出现
                        inputReader = new InputStreamReader(
                                zis, "utf-8");
                        bReader = new BufferedReader(inputReader, 8192);
                        iReader = new IniFileReader(
                                bReader);
                        // The loop stops at the first matching entry, so any later info.ini
                        // entries are ignored.
                        break;
                    }
                    
                }
            }
        } catch (FileNotFoundException e) {
            return checkPackageRet;
        } catch (UnsupportedEncodingException e) {
            return checkPackageRet;
        } catch (IOException e) {
            return checkPackageRet;
        } finally {
            // Readers and streams are closed on every exit path, including the early returns in
            // the catch blocks above.
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e1) {
                }
            }
            if (bReader != null) {
                try {
                    bReader.close();
                } catch (IOException e1) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e1) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                }
            }
        }
        IniSectionReader sectionReader = new DefaultIniSectionReader();
        ProcessManager.getInstance().isScreenLandscape();

        // If no matching entry was found, iReader is still null when it is passed here.
        TreeMap section = sectionReader.readSection(iReader,
                "INFO");
        // A null section gives 1, the same result as an I/O failure.
        if (section == null)
            return checkPackageRet;
        InfoParser infoParser = new InfoParser(iReader,
                "");
        ExpressionInfo expressionInfo = infoParser.parse(section);

        // When the parser returns null, the method returns 1.
        if (expressionInfo != null) {
            checkPackageRet = checkVersion(expressionInfo.getVersion(),
                    expressionInfo.getName(), ctx);
        }

        return checkPackageRet;

    }

    /**
     * 从表情包中获得表情信息
     * 
     * @param inputStream
     * @param ctx
     * @return
     */
    public static ExpressionInfo getExpressionInfo(InputStream inputStream,
            final Context ctx) {
        // Mirrors the path-based scan, but works on a stream supplied by the caller. It returns
        // null instead of a status code.
        ZipInputStream zIn = null;
        InputStreamReader inputReader = null;
        BufferedReader bReader = null;
        IniFileReader iReader = null;
        try {
            zIn = new ZipInputStream(inputStream);
            ZipEntry zipEntry = null;
            while ((zipEntry = zIn.getNextEntry()) != null) {
                if (!zipEntry.isDirectory()) {
                    if (zipEntry.getName().endsWith("info.ini")) {
                        // 本地信息文件，可能在压缩包中以任何名字出现
                        inputReader = new InputStreamReader(
                                zIn, "utf-8");
                        bReader = new BufferedReader(inputReader, 8192);
                        iReader = new IniFileReader(
                                bReader);
                        break;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // An I/O error returns null, the same result as a missing INFO section.
            return null;
        } catch (IOException e1) {
            return null;
        }finally {
            if (inputReader != null) {
                try {
                    inputReader.close();
                   
                } catch (IOException e1) {
                   
                }
            }
            if (bReader != null) {
                try {
                    bReader.close();
                   
                } catch (IOException e1) {
                   
                }
            }
            if (zIn != null) {
                try {
                    zIn.close();
                   
                } catch (IOException e1) {
                   
                }
            }
            // This method closes the caller's stream in every case, so the caller must not reuse
            // it afterwards.
            if (inputStream != null) {
                try {
                    inputStream.close();
                   
                } catch (IOException e1) {
                    
                }
            }
        }

        IniSectionReader sectionReader = new DefaultIniSectionReader();
        ProcessManager.getInstance().isScreenLandscape();

        TreeMap section = sectionReader.readSection(iReader,
                "INFO");
        // A null section means no INFO data was read, and null is returned to the caller.
        if(section == null){
        	return null;
        }
        InfoParser infoParser = new InfoParser(iReader,
                "");
        ExpressionInfo expressionInfo = infoParser.parse(section);
        return expressionInfo;
    }

    /**
     * 表情包鉴权
     * 
     * @param expressionInfo
     * @param ctx
     * @return
     */
    public static int checkExpressionPackage(ExpressionInfo expressionInfo,
            Context ctx) {
        // A null info gives 1, matching the path-based overload's result for an unreadable
        // package.
        if (expressionInfo == null) {
            return 1;
        }
        return checkVersion(expressionInfo.getVersion(),
                expressionInfo.getName(), ctx);

    }

    /**
     * 
     * 获得输入框的包名
     * 
     * @param ctx
     * @param connect
     * @return
     */
    public static String getPackageName(Context ctx, ImeInputContext connect) {
        String pkg = null;
        PackageInfo info = null;
        try {
            // Looks up the package of the editor that currently has input focus, through the IME
            // connection's current EditorInfo.
            info = ctx.getPackageManager().getPackageInfo(
                    connect.getInputConnection().getCurrentInputEditorInfo().packageName,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            // An editor package unknown to PackageManager gives null rather than an exception.
            return null;
        }
        pkg = info.packageName;

        return pkg;

    }
    
    /**
     * Description: 对字符串MD5加密
     * @param str
     * @return
     */
    public static String getMD5String(String str) {
    	String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset, so the digest depends on that
            // charset for non-ASCII input. A null str throws NullPointerException here, which is
            // caught below.
            md5.update(str.getBytes());
            byte[] b = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                int c = b[i];
                // Java bytes are signed. Adding 256 maps them to 0 to 255, so byte -1 becomes 255,
                // which is written as ff.
                if (c < 0) {
                    c += 256;
                }
                // Values below 16 get a leading zero so that every byte takes exactly two hex
                // digits. For example, 10 is written as 0a, giving a 32-character result.
                if (c < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(c));
            }
            result = sb.toString();
            
        } catch (NoSuchAlgorithmException e) {
        } catch(NullPointerException e){
        }
        // Null when MD5 is unavailable or str is null.
        return result;
    }

}
