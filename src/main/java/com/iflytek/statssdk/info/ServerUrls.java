/*
 * Static registry of the SDK's server addresses and of extra request parameters. getUrl picks an
 * address from an upload type string and a real-time flag, but returns the debug drip address for
 * every type while debuggable is true. The setters replace stored addresses and are reached
 * through Logger. addExtraParams collects global parameters that getMergedParams lays over
 * whatever the data interface returns for an app id.
 */
package com.iflytek.statssdk.info;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.statssdk.utils.LogX;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ServerUrls {

  /**
   * Starts as true, so debug addresses are served until Logger.setDebugable(false) is called.
   */
  public static boolean debuggable = true;

  private static Map<String, String> extraParams = new HashMap<String, String>();
  private static String dripDataUrl = "http://test.stats.example/drip-data-service/do";
  private static String anonLoginUrl = "http://d.stats.example/do";
  private static String realTimeUploadUrl = "http://l1.stats.example/do";
  private static String notRealTimeUploadUrl = "http://l2.stats.example/do";
  private static String logUrl = "http://test.stats.example/log";

  private static String logUrlProd = "http://log.stats.example/do";
  private static String snapshotTestUrl =
      "http://test.stats.example/activity/ms/uploadSnapshot";
  private static String snapshotUrl = "http://coop.stats.example/activity/ms/uploadSnapshot";

  public static String getSnapshotUrl() {
    if (debuggable) {
      return snapshotTestUrl;
    }
    return snapshotUrl;
  }

  public static String getLogUrl() {
    if (debuggable) {
      return logUrl;
    }
    return logUrlProd;
  }

  public static String getUrl(String type, boolean realTime) {
    String uploadUrl;
    if (debuggable) {
      uploadUrl = dripDataUrl;
      return uploadUrl;
    }

    // With debuggable false, "1017" gives anonLoginUrl, and "1018" or real-time "1002" give
    // realTimeUploadUrl. "9003" gives logUrlProd, while non-real-time "1002" or any other type,
    // such as "1234", falls to notRealTimeUploadUrl.
    if (TextUtils.equals(type, "1017")) {
      uploadUrl = anonLoginUrl;
    } else if (TextUtils.equals(type, "1018") || (TextUtils
        .equals(type, "1002") && realTime)) {
      uploadUrl = realTimeUploadUrl;
    } else if (TextUtils.equals(type, "1002") && !realTime) {
      uploadUrl = notRealTimeUploadUrl;
    } else if (TextUtils.equals(type, "9003")) {
      uploadUrl = logUrlProd;
    } else {
      uploadUrl = notRealTimeUploadUrl;
    }
    return uploadUrl;
  }

  public static void setBaseUrl(String url) {
    // Empty input is ignored; the debug drip and log addresses and both snapshot addresses are
    // left unchanged.
    if (StringUtils.isEmpty(url)) {
      return;
    }
    anonLoginUrl = url;
    realTimeUploadUrl = url;
    notRealTimeUploadUrl = url;
    logUrlProd = url;
  }

  public static void setLogUrl(String url) {
    if (StringUtils.isEmpty(url)) {
      return;
    }
    // Only the addresses used while debuggable is true change here.
    dripDataUrl = url;
    logUrl = url;
  }


  public static synchronized Map<String, String> getMergedParams(String appId) {
    Map<String, String> params = DeviceInfo.getInstance().getExtraParams(appId);
    if (params != null) {
      // Entries from extraParams overwrite same-named keys in the map the data interface returned,
      // and that map itself is returned. When there is no such map, the shared extraParams map is
      // returned.
      params.putAll(extraParams);
    } else {
      params = extraParams;
    }

    return params;
  }

  public static synchronized void addExtraParams(Map<String, String> params) {
    if (params == null || params.isEmpty()) {
      return;
    }

    Iterator<String> iterator = params.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      // Empty keys and null values are skipped; other entries add to or replace existing ones and
      // are never removed here.
      if (StringUtils.isEmpty(key)) {
        continue;
      }
      String value = params.get(key);
      if (value == null) {
        continue;
      }
      extraParams.put(key, value);
    }
  }


  /**
   * Maps the same type codes that getUrl and setUploadUrl use to names; any other code gives null.
   */
  public static String getUploadType(String eventType) {
    if (TextUtils.equals("1017", eventType)) {
      return "anonlogin";
    }

    if (TextUtils.equals("1018", eventType)) {
      return "active";
    }

    if (TextUtils.equals("1002", eventType)) {
      return "uplog";
    }

    if (TextUtils.equals("9003", eventType)) {
      return "upmd";
    }
    return null;
  }


  /**
   * 设置日志上报地址
   *
   * @param type 上报网络类型
   * @param realTime false为非实时日志流地址，true为实时日志流地址
   */
  public static void setUploadUrl(String type, Boolean realTime, String url) {
    if (LogX.isDebug()) {

    }

    if (TextUtils.equals(type, "9003")) {
      logUrlProd = url;
    } else if (TextUtils.equals(type, "1017")) {
      anonLoginUrl = url;
    } else if (TextUtils.equals(type, "1002")) {
      // realTime is unboxed only on this branch, so callers must pass a non-null flag for "1002".
      // Unknown types change nothing, and unlike setBaseUrl, an empty or null url is stored as
      // given.
      if (realTime) {
        realTimeUploadUrl = url;
      } else {
        notRealTimeUploadUrl = url;
      }
    }
  }
}
