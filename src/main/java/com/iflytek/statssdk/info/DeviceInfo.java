/*
 * Process-wide singleton that gathers and caches device and app identity for the stats SDK. init
 * stores the context and IStatsDataInterface and settles the origin channel across two stores. It
 * then reads manifest meta-data, with a bounded retry budget shared with getAppId and
 * getChannelId, warms the version, Android id and device string caches, and decodes the stored
 * phone number. Later getters mostly return cached fields or ask the data interface, falling back
 * to fixed defaults when it is absent.
 */
package com.iflytek.statssdk.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.statssdk.config.LogConfigImpl;
import com.iflytek.statssdk.control.SettingsStore;
import com.iflytek.statssdk.entity.pb.nano.AnonLogin$UserInfo;
import com.iflytek.statssdk.interfaces.ILogConfig;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.storage.SettingsStorage;
import com.iflytek.statssdk.utils.LogX;
import com.iflytek.statssdk.utils.ReflectionLoader;
import com.iflytek.statssdk.utils.cipher.BytesCipher;

import java.lang.reflect.Field;
import java.util.Map;

public final class DeviceInfo {

  private static DeviceInfo instance;
  private Context context;
  /**
   * 应用标识
   */
  private String appId;

  /**
   * 应用渠道id
   */
  private String channelId;

  /**
   * 原始渠道id
   */
  private String originChannel;

  private String androidId = "";
  IStatsDataInterface dataInterface;

  private final String platform = "android";
  private String appVersion;

  private static String deviceInfoCache;

  /**
   * Three-state cache: null means SettingsStore has not been read yet.
   */
  private Boolean newUser = null;

  public static synchronized DeviceInfo getInstance() {
    if (instance == null) {
      instance = new DeviceInfo();
    }
    return instance;
  }


  private DeviceInfo() {
  }

  /**
   * Shared budget for manifest reads. Each failed PackageManager lookup takes one off, while
   * success or a missing meta-data bundle drops it to 0, so at most five failed attempts are made.
   */
  private static int metaRetryCount = 5;


  /**
   * isnew 为1时更新新用户标志
   */
  public final void updateNewUserFlag(AnonLogin$UserInfo userInfo) {
    // Only an isnew of "1" changes anything, and it only ever sets the flag to true.
    if ("1".equals(userInfo.isnew)) {
      SettingsStore.putBoolean("ab_new_user", true);
      newUser = true;
    }
  }

  /**
   * @return 是否是新用户
   */
  public final boolean isNewUser() {
    if (newUser == null) {
      // Storage is read once; later calls use the cached value even if storage changes elsewhere.
      newUser = SettingsStore.getBoolean("ab_new_user");
    }
    return newUser;
  }

  /**
   * 清除新用户标志
   */
  public final void clearNewUserFlag() {
    // Acts only when the cached value is true, writing false to both the cache and storage.
    if (newUser != null && newUser) {
      newUser = false;
      SettingsStore.putBoolean("ab_new_user", false);
    }
  }

  public final void init(Context context, IStatsDataInterface listener) {
    this.context = context;
    this.dataInterface = listener;

    if (listener != null) {
      // The listener's channel is taken first; loadMetaData fills channelId from the manifest only
      // if this left it null.
      channelId = listener.getChannelId(this.context);
    }

    // 优先从两个存储当中获取originChannel
    originChannel = SettingsStorage.readSetting("origin_channel");
    // Lookup order is local settings, then the SD card copy (written back to local settings), then
    // the listener, then getChannelId(). A value found by either of the last two is saved to both
    // stores, so later runs stop at the first step. getChannelId() here may already run
    // loadMetaData.
    if (StringUtils.isEmpty(originChannel)) {
      originChannel = SettingsStorage
          .readSettingFromSdCard(this.context, "origin_channel");
      if (!StringUtils.isEmpty(originChannel)) {
        SettingsStorage.saveSetting("origin_channel", originChannel);
      } else {
        if (listener != null) {
          originChannel = listener.getOriginChannelId(context);
        }
        if (StringUtils.isEmpty(originChannel)) {
          originChannel = getChannelId();
        }
        SettingsStorage.saveSetting("origin_channel", originChannel);
        SettingsStorage
            .saveSettingToSdCard(this.context, "origin_channel", originChannel);
      }
    }

    // A repeat call returns at once when metaRetryCount is already 0.
    loadMetaData();

    getAppVersion();

    getAndroidId();

    getDeviceInfo();

    // 加载userinfo信息，当前只加载电话号码
    String phoneNo = SettingsStore.getString("phone_no", null);
    if (!StringUtils.isEmpty(phoneNo)) {
      // Reverses setPhoneNo: Base64 decode first, then BytesCipher.transform with the same key
      // bytes.
      byte[] r = Base64Utils.decode(phoneNo);
      r = BytesCipher.transform(r, "phone_no_key".getBytes());
      phoneNo = new String(r);
    } else {
      phoneNo = null;
    }
    this.phoneNo = phoneNo;

    // initialized is volatile, so other threads that see true through isInitialized() also see the
    // fields written above.
    this.initialized = true;
  }

  public final Context getContext() {
    return this.context;
  }

  public final String getAndroidId() {
    // An empty string marks an unloaded id, so the lookup repeats for as long as it keeps
    // returning empty.
    if (TextUtils.isEmpty(this.androidId)) {
      this.androidId = PhoneInfoUtils.getAndroidId(this.context);
    }
    return this.androidId;
  }


  public final String getDeviceInfo() {
    // Format is MANUFACTURER|MODEL|PRODUCT|ANDROID<release>|<short>*<long>, with the smaller
    // screen side first. Both 1080 wide by 2340 high and 2340 by 1080 give "1080*2340", and
    // missing metrics give "0*0".
    if (StringUtils.isEmpty(deviceInfoCache)) {
      StringBuilder sb = new StringBuilder();
      sb.append(getBuildProperty("MANUFACTURER")).append("|")
          .append(getBuildProperty("MODEL")).append("|")
          .append(getBuildProperty("PRODUCT")).append("|").append("ANDROID")
          .append(Build.VERSION.RELEASE);

      sb.append("|");
      DisplayMetrics dm = PhoneInfoUtils.getDisplayMetrics(this.context);
      int screenWidth = 0;
      int screenHeight = 0;
      if (dm != null) {
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
      }
      if (screenWidth < screenHeight) {
        sb.append(screenWidth).append("*").append(screenHeight);
      } else {
        sb.append(screenHeight).append("*").append(screenWidth);
      }
      deviceInfoCache = sb.toString();
    }
    return deviceInfoCache;
  }

  public final String getAppVersion() {
    if (StringUtils.isEmpty(appVersion)) {
      // Without a context nothing is cached and null is returned, so a call made after init tries
      // again.
      if (this.context == null) {
        return null;
      }
      appVersion = PackageUtils
          .getAppVersion(this.context.getPackageName(), this.context);
      if (StringUtils.isEmpty(appVersion)) {
        appVersion = "1.1.0";
      }
    }

    return appVersion;
  }

  private static String getBuildProperty(String name) {
    // Reads the public static Build field by name through reflection. Any failure or a null value
    // yields an empty string, which keeps the separators of the device string in place.
    try {
      Field field;
      field = Build.class.getField(name);
      Build builder = new Build();
      if (field != null) {
        Object value = field.get(builder);
        if (value != null) {
          return value.toString();
        }
      }
    } catch (Exception e) {

    }
    return "";
  }

  public final String getAppId() {
    // Retries loadMetaData only while appId is null and the retry budget remains.
    if (appId == null && metaRetryCount > 0) {
      loadMetaData();
    }
    return this.appId;
  }

  public final void setAppId(String appId) {
    if (!StringUtils.isEmpty(appId)) {
      this.appId = appId;
    }
  }

  public static String getPlatform() {
    return "android";
  }


  private void loadMetaData() {
    if (metaRetryCount <= 0) {
      return;
    }

    String configClassName = null;
    // When appId and channelId are both known, the manifest is not read at all. The budget still
    // drops to 0 below, and no LogConfiguration class is loaded.
    if (this.appId == null || this.channelId == null) {
      String packageName = this.context.getPackageName();
      ApplicationInfo appInfo;
      try {
        appInfo = this.context.getPackageManager()
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        // A package with no meta-data bundle ends all retries at once, while a thrown lookup error
        // uses up only one.
        if (appInfo == null || appInfo.metaData == null) {
          metaRetryCount = 0;
          return;
        }
      } catch (Exception e) {
        metaRetryCount--;
        return;
      }
      Bundle metaData = appInfo.metaData;
      if (this.appId == null && metaData.containsKey("IFLY_STATS_APP_ID")) {
        this.appId = metaData.getString("IFLY_STATS_APP_ID");
        // Bundle.getString returns null when the key holds a non-string value, such as a number
        // written directly in the manifest, and that case is rejected with an exception.
        if (this.appId == null) {
          throw new RuntimeException(
              "meta-data not support digital-only appId, def in strings.xml, or set in code!");
        }
      }
      if (this.channelId == null && metaData.containsKey("IFLY_STATS_APP_CHANNEL")) {
        this.channelId = metaData.getString("IFLY_STATS_APP_CHANNEL");
        if (this.channelId == null) {
          throw new RuntimeException(
              "meta-data not support digital-only channel, def in string.xml, or set in code!");
        }

        if (!TextUtils.isEmpty(channelId)) {
          // 去掉channelId多余的空格
          channelId = channelId.trim();
        }
      }
      if (metaData.containsKey("LogConfiguration")) {
        configClassName = metaData.getString("LogConfiguration");
        if (configClassName == null) {
          throw new RuntimeException(
              "meta-data not support digital-only channel, def in string.xml, or set in code!");
        }
      }
    }
    metaRetryCount = 0;
    if (configClassName != null) {
      // The class named by LogConfiguration is instantiated by reflection and, when it loads as an
      // ILogConfig, is given the context and a new LogConfigImpl.
      ILogConfig config = ReflectionLoader.loadInstance(configClassName, ILogConfig.class);
      if (config != null) {
        config.initConfig(this.context, new LogConfigImpl());
      }
    }
  }

  public final IStatsDataInterface getDataInterface() {
    return this.dataInterface;
  }

  public final Map<String, String> getExtraParams(String appId) {
    if (dataInterface == null) {
      return null;
    }
    return dataInterface.getExtraParams(this.context, appId);
  }

  public final String getAbTestUrl() {
    if (dataInterface == null) {
      return null;
    }
    return dataInterface.getABTestUrl();
  }

  public final boolean isBlcEnabled() {
    if (dataInterface == null) {
      // With no data interface, both BLC checks default to enabled, while the URL, bundle and
      // extra-param getters return null.
      return true;
    }
    return dataInterface.isBlcEnable();
  }

  public final boolean isActiveBlcEnabled() {
    if (dataInterface == null) {
      return true;
    }
    return dataInterface.isActiveBlcEnable();
  }

  private volatile boolean initialized;

  public final String getChannelId() {
    if (channelId == null && metaRetryCount > 0) {
      loadMetaData();
    }
    return channelId;
  }

  public final String getBundleInfo() {
    if (dataInterface == null) {
      return null;
    }
    return dataInterface.getBundleInfo(this.context);
  }

  /**
   * 获取原始渠道id
   */
  public final String getOriginChannel() {
    return originChannel;
  }

  public static String getEmptyValue() {
    return "";
  }

  private String phoneNo;

  public final String getPhoneNo() {
    return phoneNo;
  }

  public final void setPhoneNo(String phoneNo) {
    // Empty input and an unchanged number both return early, so storage is written only on a real
    // change.
    if (StringUtils.isEmpty(phoneNo) || StringUtils.isEquals(this.phoneNo, phoneNo)) {
      return;
    }
    if (LogX.isDebug()) {
    }
    this.phoneNo = phoneNo;
    if (StringUtils.isEmpty(phoneNo)) {
      phoneNo = null;
    } else {
      // Stored as Base64 of the BytesCipher output, the form that init decodes.
      phoneNo = Base64Utils.encode(
          BytesCipher.transform(phoneNo.getBytes(), "phone_no_key".getBytes()));
    }
    SettingsStore.putString("phone_no", phoneNo);
  }

  public final String getNetworkType() {
    boolean isWifi = NetworkUtils.isWifiNetworkType(context);
    String networkType;
    // Wi-Fi is reported as "wifi"; any other connection uses the APN type name from NetworkUtils.
    if (isWifi) {
      networkType = "wifi";
    } else {
      networkType = NetworkUtils.getApnType(context, true);
    }
    return networkType;
  }

  public final String getNetworkSubName() {
    return NetworkUtils.getNetSubName(context);
  }

  public final boolean isInitialized() {
    return initialized;
  }

  public final void setAppVersion(String version) {
    appVersion = version;
  }
}
