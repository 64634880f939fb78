/*
 * Collects and caches device, app and network facts behind IAppConfig in one process-wide
 * instance. getInstance builds it once from the application context. The constructor reads package
 * version data and composes the manufacturer, model, product and release prefix of the user agent.
 * It then starts a background CPU-serial task and measures the screen. Most getters either return
 * values fixed at construction, query NetworkUtils again on every call, or fill a field lazily and
 * reuse it. IMEI, cell info and MAC lookups return null on Android 10 and above, and cell info and
 * MAC also depend on a 24-hour window measured from mInstanceTime.
 */
package com.iflytek.inputmethod.depend.assist.appconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import android.util.DisplayMetrics;
import android.util.Pair;

import app.CpuSerialLoader;

import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.PropertyUtils;
import com.iflytek.common.util.system.SimUtils;
import com.iflytek.inputmethod.blc.entity.ServerHostInfo;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * [系统配置信息（版本、用户终端等）统一获取入口]
 */
public final class AppEnvironment implements IAppConfig {

    private static final String TAG = AppEnvironment.class.getSimpleName();

    public static final String APPID = "100IME";

    /**
     * 操作系统标识
     */
    public static final String OSID = "android";


    public static final String OSID_NEW = "Android";

    public static final int MDPI_320 = 320;
    public static final int HDPI_480 = 480;
    public static final int HDPI_640 = 640;

    public static final int LDPI_240 = 240;

    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    private static final String EMPTY_STRING = "";
    private static final String FILE_ADDRESS_MAC = "/sys/class/net/wlan0/address";
    private static final String MAC_STRING = "mac:";

    private static AppEnvironment sInstance;

    /**
     * The application environment ,the original configuration which is defined by the system.
     */
    private Context mContext;
    /**
     * Prefix "MANUFACTURER|MODEL|PRODUCT|ANDROID<release>" built once in the constructor;
     * measureScreen appends "|" and the resolution to form mUserAgent.
     */
    private String mUserAgentTmp;

    private String mAllApnType;

    private int mSdkVersion;

    private float mDensity;
    /**
     * Public and volatile so that a value assigned from another thread, such as the task started
     * by obtainCpuSerial, is seen by getCpuSerial; it stays null until something assigns it.
     */
    public volatile String mCPU;

    private String mMacAddress;

    // 获取resizeable的主窗口的大小.
    private int mWindowScreenWidth;

    /**
     * Wall-clock creation time; getMobileCell and getLocalMacAddress compare
     * System.currentTimeMillis() against it to apply their 24-hour window.
     */
    private long mInstanceTime;

    private String mVersionName;

    private String mPackagePath;
    private String mResolution;
    private int mDensityDpi;
    private String mApnType;
    private String mNetSubName;

    private String mIMEI;
    private String mIMSI;
    private SimUtils.MobileCellInfo mMobileCellInfo;
    /**
     * Starts as "" rather than null so the TextUtils.isEmpty check in getAndroidId triggers the
     * first lookup, and a lookup that throws still leaves a non-null value.
     */
    private String mAndroidId = "";

    private boolean mIsLandscape;

    private String mUserAgent;
    private String mOSID;

    private AppEnvironment(Context context) {


        // Keeps the application context rather than the caller's, because the singleton outlives
        // any activity or service that first asks for it.
        mContext = context.getApplicationContext();
        mInstanceTime = System.currentTimeMillis();

        // If the package lookup throws, the catch falls back to versionCode 0 and versionName
        // "1.1.0", and mPackagePath stays null.
        try {
            String pkgName = context.getPackageName();
            PackageInfo pci = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);

            mPackagePath = pci.applicationInfo.sourceDir;
            mVersionCode = pci.versionCode;
            mVersionName = pci.versionName;

        } catch (Exception e) {
            mVersionCode = 0;
            mVersionName = "1.1.0";
        }

        mOSID = OSID;
        mUserAgentTmp = PhoneInfoUtils.GetBuildParams("MANUFACTURER") + "|" +
                PhoneInfoUtils.GetBuildParams("MODEL") + "|" +
                PhoneInfoUtils.GetBuildParams("PRODUCT") + "|" +
                "ANDROID" + Build.VERSION.RELEASE;
        // The CPU serial is loaded asynchronously, so getCpuSerial may return null right after
        // construction.
        obtainCpuSerial();
        measureScreen();
    }

    /**
     * Lazy singleton guarded by the class lock; the context argument only matters on the first
     * call, and later calls get the same instance whatever context they pass.
     */
    public static synchronized AppEnvironment getInstance(Context context) {

        if (sInstance == null) {
            sInstance = new AppEnvironment(context);
        }
        return sInstance;
    }

    private void measureScreen() {

        // Resolution is written shorter side first so it does not change with orientation:
        // 2340x1080 and 1080x2340 both give "1080*2340". Without metrics mResolution stays null
        // and the user agent ends in "|null". getUserAgent and getSymResolution then measure again
        // on their next call.
        DisplayMetrics metric = PhoneInfoUtils.getDisplayMetrics(mContext);
        if (metric != null) {
            mDensity = metric.density;
            mDensityDpi = metric.densityDpi;
            int width = metric.widthPixels;
            int height = metric.heightPixels;

            if (width < height) {
                mResolution = width + "*" + height;
            } else {
                mResolution = height + "*" + width;
            }
        }
        mUserAgent = mUserAgentTmp + "|" + mResolution;
    }

    public String getVersionName() {
        return mVersionName;
    }

    private int mVersionCode;
    private String mBasicLogin = null;

    @Override
    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * 判断是否是wap接入方式
     *
     * @return 当是wap接入方式返回true, 否则返回false
     */
    public boolean isWapApn(Context context) {
        String apnType = NetworkUtils.getApnType(context, true);
        return NetworkUtils.ApnType.isWap(apnType);
    }

    public String getBasicLogin() {
        return mBasicLogin;
    }

    /**
     * 设置当前可使用的最大窗口大小.
     * 横竖屏转换时会有所变化
     */
    public void updateScreenSize(int width, int height) {
        // Keeps the widest width ever reported and ignores height: after calls with 1080 and then
        // 720, the stored width stays 1080.
        mWindowScreenWidth = mWindowScreenWidth > width ? mWindowScreenWidth : width;
    }

    public int getSdkVersion() {
        // 0 is the not-yet-read sentinel; the first call caches Build.VERSION.SDK_INT and later
        // calls return it.
        if (mSdkVersion == 0) {
            mSdkVersion = Build.VERSION.SDK_INT;
        }
        return mSdkVersion;
    }

    public boolean isScreenLandscape() {
        return mIsLandscape;
    }

    public float getDensity() {
        return mDensity;
    }

    @Override
    public String getOSID() {
        return mOSID;
    }

    @Override
    public String getAllApnType() {
        // Evaluated again on every call. Wi-Fi short-circuits to "wifi"; otherwise NetworkUtils is
        // asked with its flag set to true, whereas getApnType passes false. The field only holds
        // the last answer.
        if (NetworkUtils.isWifiNetworkType(mContext)) {
            mAllApnType = "wifi";
        } else {
            mAllApnType = NetworkUtils.getApnType(mContext, true);
        }
        return mAllApnType;

    }

    @Override
    public String getApnType() {
        if (NetworkUtils.isWifiNetworkType(mContext)) {
            mApnType = "wifi";
        } else {
            mApnType = NetworkUtils.getApnType(mContext, false);
        }
        return mApnType;
    }

    @Override
    public String getNetSubName() {
        mNetSubName = NetworkUtils.getNetSubName(mContext);
        return mNetSubName;
    }

    @Override
    public int getNetSubType() {
        int type = NetworkUtils.getNetSubType(mContext);
        return type;
    }

    @Override
    public String getIMSI() {
        return null;
    }

    /**
     * 获取IMEI，Android10.0以上返回null
     */
    public String getIMEIWithoutMac() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        // TextUtils.isEmpty covers null and "", and the trim check also treats whitespace-only
        // values as missing, so SimUtils is queried again until a non-blank IMEI is cached.
        if (TextUtils.isEmpty(mIMEI) || (mIMEI != null && mIMEI.trim().length() < 1)) {
            mIMEI = SimUtils.getIMEINumber(mContext);
        }

        return mIMEI;
    }

    @Override
    public String getIMEI() {
        return null;
    }

    public SimUtils.MobileCellInfo getMobileCell() {
        //Android10.0以上不允许获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        long now = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so for the first day after this instance was
        // created the method returns null without asking SimUtils; after that the first non-null
        // result is cached and reused.
        if (now - mInstanceTime < 24 * 60 * 60 * 1000) {
            return null;
        }

        if (mMobileCellInfo == null) {
            mMobileCellInfo = SimUtils.getMobileCellInfo(mContext);
        }

        return mMobileCellInfo;
    }

    /**
     * The OAID the mdid service stored in the run config, or null before it has one.
     */
    public String getOAID() {
        return RunConfig.getString("key_mdid_manager_get_oaid", null);
    }

    @Override
    public String getAndroidId() {
        // Looked up until a non-empty value is stored; exceptions from PropertyUtils are
        // swallowed, leaving the previous value in place.
        if (TextUtils.isEmpty(mAndroidId)) {
            try {
                mAndroidId = PropertyUtils.getProperty(mContext, "android_id");
            } catch (Exception e) {
            }
        }
        return mAndroidId;
    }

    @Override
    public String getCpuSerial() {
        return mCPU;
    }

    private void obtainCpuSerial() {
        AsyncExecutor.execute(new CpuSerialLoader(this));
    }

    @Override
    public String getLocalMacAddress(boolean refresh) {
        //Android10.0以上不允许获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Without refresh, a call within 24 hours of creation returns whatever is cached, which
        // may be null. Otherwise the lookup runs only when the cache is null or empty, and any
        // Throwable from it is swallowed.
        if (!refresh && now - mInstanceTime < 24 * 60 * 60 * 1000) {
            return mMacAddress;
        }
        if (mMacAddress == null || mMacAddress.length() < 1) {
            try {
                mMacAddress = getAddressMAC(mContext);
            } catch (Throwable e) {

            }
        }
        return mMacAddress;
    }

    @Override
    public String getUserAgent() {
        if (mResolution == null) {
            measureScreen();
        }
        return mUserAgent;
    }

    @Override
    public String getPackagePath() {
        return mPackagePath;
    }

    @Override
    public String getSymResolution() {
        if (mResolution == null) {
            measureScreen();
        }
        return mResolution;
    }

    @Override
    public String getVersion() {
        return getVersionName();
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public String getUUid() {
        return null;
    }

    @Override
    public void setUUid(String sid) {

    }

    @Override
    public String getCaller() {
        return null;
    }

    @Override
    public void setCaller(String uid) {

    }

    @Override
    public String getSid() {
        return null;
    }

    @Override
    public String getLoginSid() {
        return null;
    }

    @Override
    public String getChannelId() {
        // Each call reads the channel again and passes the pair, together with the version name,
        // to collectErrorLog before returning the string half of the pair.
        Pair<Integer, String> channelPair = ChannelUtils.getChannel(mContext);
        ChannelUtils.collectErrorLog(channelPair, getVersion());
        return channelPair.second;
    }

    @Override
    public String getOEMChannelId() {
        return null;
    }


    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getAid() {
        return APPID;
    }

    @Override
    public String getState() {
        String state;
        try {
            // Per IAppConfig, 1 means this is the current input method and 2 means it is not
            // enabled; any exception is reported as "2".
            int stateInt = ImeUtils.getOurInputMethodState(mContext);
            state = String.valueOf(stateInt);
        } catch (Exception e) {
            state = String.valueOf(2); //默认为未启用状态
        }
        return state;
    }

    @Override
    public boolean isBlcBackground() {
        return true;
    }

    @Override
    public void setBlcBackground(boolean flag) {

    }

    @Override
    public void addServerHost(ServerHostInfo hostInfo) {

    }

    @Override
    public void clearServerHosts() {

    }

    @Override
    public void setDebugLogging(boolean flag) {

    }

    @Override
    public List<ServerHostInfo> getIpLists() {
        return null;
    }

    @Override
    public String getMobileCellInfo() {
        SimUtils.MobileCellInfo info = getMobileCell();
        if (info != null) {
            return info.getString();
        }
        return null;
    }

    @Override
    public String getBundleInfo() {
        return null;
    }

    @Override
    public int getDensityDpi() {
        return mDensityDpi;
    }

    @SuppressLint("HardwareIds")
    private static String getAddressMAC(Context context) {
        return null;
    }

    /**
     * 从wlan0网络接口读取MAC地址
     */
    private static String getAddressMacByInterface() {
        try {
            // Scans all interfaces for one named "wlan0", ignoring case. It returns "" when that
            // interface has no hardware address, and null when none matches or enumeration throws.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return EMPTY_STRING;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X formats a Byte as unsigned two-digit hex, so the bytes 0x0A and -1
                        // become "0A:FF:", and removing the trailing colon gives "0A:FF".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    private static String getAddressMacByFile(WifiManager wifiMan) {
        // The fallback string is returned unchanged when Wi-Fi is not fully enabled or the file
        // cannot be opened; otherwise the file's text is returned as read.
        String result = "02:00:00:00:00:00";
        int wifiState = wifiMan.getWifiState();

        boolean isWifiEnabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
        if (isWifiEnabled) {
            File fl = new File(FILE_ADDRESS_MAC);
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(fl);
                result = getStringFromStream(fin);
            } catch (Exception e) {
            } finally {
                try {
                    if (fin != null) {
                        fin.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    private static String getStringFromStream(InputStream is) {

        // Decodes the stream as UTF-8 in 2048-char chunks. A read error ends the loop and returns
        // what was read so far. The stream is closed here in the finally block, and null input
        // yields null.
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[2048];
            try {

                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            return writer.toString();

        } else {
            return null;
        }
    }
}
