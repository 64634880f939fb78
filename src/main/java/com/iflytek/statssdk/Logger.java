/*
 * Static front end of the stats SDK. Nearly every method checks LogX.isDebug() for an optional
 * trace line and then delegates to the single StatsApi held in controller, so the class keeps no
 * event state of its own beyond the initialized flag. init passes the context and
 * IStatsDataInterface to the controller and is the only place that flag becomes true. The URL
 * setters write straight into the static fields of ServerUrls, and the file upload methods
 * serialize on the class lock.
 */
package com.iflytek.statssdk;

import android.content.Context;

import com.iflytek.statssdk.config.getdc.GetDcConfig;
import com.iflytek.statssdk.control.LoggerImpl;
import com.iflytek.statssdk.info.ServerUrls;
import com.iflytek.statssdk.interfaces.FileUploadListener;
import com.iflytek.statssdk.interfaces.IConfigChangeListener;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.StatsApi;
import com.iflytek.statssdk.utils.LogX;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Logger {



  /**
   * Set only by init and never cleared here; release only flushes the controller.
   */
  private static boolean initialized = false;

  /**
   * One StatsApi instance, built at class load and shared by every static method, so calls made
   * before init still reach it.
   */
  private static StatsApi controller = new LoggerImpl();

  /**
   * 设置调试模式
   *
   * @param debuggable true:使用测试服务地址
   */
  public static void setDebugable(boolean debuggable) {

    LogX.setDebug(debuggable);

    // ServerUrls.debuggable starts as true, so the test addresses stay in use until this is called
    // with false.
    ServerUrls.debuggable = debuggable;
  }

  /**
   * Logger组件初始化
   *
   * @param context 上下文
   * @param listener 统计数据接口
   */
  public static void init(Context context, IStatsDataInterface listener) {
    controller.init3(context, listener);
    // The flag is set after controller init and before the listener callback, so isInited()
    // already returns true inside onLoggerInited.
    initialized = true;

    if (listener != null) {
      listener.onLoggerInited();
    }
  }


  /**
   * 设置全局参数
   *
   * @param params 参数
   */
  public static void setExtraParams(HashMap<String, String> params) {
    // Null or empty maps never reach the controller.
    if (params != null && !params.isEmpty()) {
      if (LogX.isDebug()) {

      }
      controller.setParams(params);
    }
  }

  /**
   * 获取用户匿名id
   */
  public static String getUid() {
    if (LogX.isDebug()) {
      LogX.d("Logger", "getUid()");
    }
    // The anonymous id is whatever the controller's getDeviceId returns; nothing is cached here.
    return controller.getDeviceId();
  }

  /**
   * 点活跃事件和标记事件
   *
   * @param appId 业务appid
   * @param flags 点活跃事件所需标记内容
   */
  public static void onActiveEventAndStatus(String appId, Map<String, Boolean> flags) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onActiveEventAndStatus(), eventName is " + appId);
    }
    controller.setFlags(appId, flags);
  }

  /**
   * 录入count事件
   *
   * @param entryId 业务内统计类别标记
   * @param key 统计内容key值
   * @param value 统计内容value值
   * @param count 统计count值
   */
  public static void onStatsEvent(String entryId, String key, String value, int count) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onStatsEvent()");
    }
    controller.recordEventWithCount(entryId, key, value, count);
  }

  /**
   * 二进制事件录入
   *
   * @param eventId 二进制事件id
   * @param encodeType 编码类型
   * @param content 二进制数据
   */
  public static void onBinLog(String eventId, String encodeType, String content) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onBinLogLog()");
    }
    controller.recordEvent(eventId, encodeType, content);
  }

  /**
   * 事件录入
   *
   * @param appId 业务id
   * @param eventId 业务内事件id
   * @param label 标记信息
   * @param content 录入内容、备注信息
   */
  public static void onEvent(String appId, String eventId, String label, String content) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onEvent()");
    }
    controller.recordEventWithLabel(appId, eventId, label, content);
  }

  /**
   * 事件录入
   *
   * @param appId 一级分类
   * @param eventId 二级分类
   * @param ext 标记信息
   * @param content 录入内容
   */
  public static void onEvent(String appId, String eventId, String ext,
      Map<String, String> content) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onEvent()");
    }
    controller.recordEventWithAttrs(appId, eventId, ext, content);
  }

  /**
   * 录入list事件
   *
   * @param eventId 事件id
   * @param appId 业务线id
   * @param list list内容
   */
  public static void onEventList(String eventId, String appId, String list) {
    // Reuses the four-string onEvent with a null label, so the list is recorded as plain string
    // content.
    onEvent(eventId, appId, null, list);
  }

  /**
   * json类型事件录入
   *
   * @param eventId 事件id
   * @param appId 业务线id
   * @param label 备注信息
   * @param json json事件数据
   */
  public static void onEvent(String eventId, String appId, String label, JSONObject json) {
    // A null json is dropped without any record; otherwise its toString() text is recorded through
    // the string overload.
    if (json != null) {
      onEvent(eventId, appId, label, json.toString());
    }
  }

  public static void upload(String eventId) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "uploadLog()");
    }
    controller.clearKey(eventId);
  }

  public static Map<String, GetDcConfig> getGetDcConfig() {
    if (LogX.isDebug()) {
      LogX.d("Logger", "getGetDcConfig()");
    }
    return controller.getDcConfigs();
  }

  public static void onEditorChange(String content) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onEditorChange()");
    }
    controller.track(content);
  }

  public static void onBundleChange() {
    if (LogX.isDebug()) {
      LogX.d("Logger", "onBundleChange()");
    }
    controller.start();
  }

  public static void onCommitText(String content) {
    if (LogX.isDebug()) {

    }
    controller.removeParam(content);
  }

  public static void release() {
    if (LogX.isDebug()) {
      LogX.d("Logger", "release()");
    }
    controller.flush();
  }

  public static void addConfigChangeListener(IConfigChangeListener listener) {
    // A null appId is passed on as the key for the listener.
    addConfigChangeListener(listener, null);

  }

  /**
   * 添加监听接口
   *
   * @param listener 配置改变监听接口
   */
  public static void addConfigChangeListener(IConfigChangeListener listener, String appId) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "addConfigChangeListener()");
    }
    controller.addConfigChangeListenerForKey(listener, appId);
  }

  /**
   * 移除配置监听接口
   *
   * @param listener 配置改变监听接口
   */
  public static void removeConfigChangeListener(IConfigChangeListener listener) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "removeConfigChangeListener()");
    }
    controller.removeConfigChangeListener(listener);
  }

  public static List<Map<String, String>> getConfigListByFlag(String eventId) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "getConfigListByFlag()");
    }
    return controller.queryRecords(eventId);
  }

  public static void addLogStructure(String eventId,
      int data) {
    if (LogX.isDebug()) {
      LogX.d("Logger", "getConfigListByFlag()");
    }
    controller.setIntParam(eventId, data);
  }

  public static boolean isInited() {
    // Reflects only the static flag and does not query the controller.
    return initialized;
  }

  /**
   * 设置upmd上报地址
   */
  public static void setUpmdUrl(String mdUrl) {
    // realTime is passed as null; ServerUrls.setUploadUrl reads that flag only for type "1002", so
    // it is never unboxed here.
    ServerUrls.setUploadUrl("9003", null, mdUrl);
  }

  /**
   * 设置匿名登录地址
   */
  public static void setAnonLoginUrl(String anonUrl) {
    ServerUrls.setUploadUrl("1017", null, anonUrl);
  }

  /**
   * 设置实时日志流生产地址
   */
  public static void setRealTimeUploadUrl(String url) {
    // Both setters share type "1002" and differ only in the realTime flag, which picks which of
    // the two stored addresses is replaced.
    ServerUrls.setUploadUrl("1002", true, url);
  }

  /**
   * 设置非实时日志流生成地址
   */
  public static void setNotRealTimeUploadUrl(String url) {
    ServerUrls.setUploadUrl("1002", false, url);
  }

  public static String uploadFileSyn(File file, String type, long fileLength, String extType,
      String extId) {
    LogX.d("Logger", "uploadFileSyn()");
    // All three upload methods lock Logger.class, so their controller calls from different threads
    // run one at a time. This synchronous one holds the lock until uploadFile returns its result,
    // and the other upload calls wait meanwhile.
    synchronized (Logger.class) {
      return controller.uploadFile(file, type, fileLength, extType, extId);
    }
  }

  public static void uploadFileAsyn(File file, String type, long fileLength, String extType,
      String extId, FileUploadListener listener) {
    LogX.d("Logger", "uploadFileAsyn()");
    synchronized (Logger.class) {
      controller.uploadFileQueued(file, type, fileLength, extType, extId, listener);
    }
  }

  public static void uploadFileSynWithListener(File file, String type, long fileLength,
      String extType, String extId, FileUploadListener listener) {
    LogX.d("Logger", "uploadFileAsyn()");
    synchronized (Logger.class) {
      controller.uploadFileAsync(file, type, fileLength, extType, extId, listener);
    }
  }

}
