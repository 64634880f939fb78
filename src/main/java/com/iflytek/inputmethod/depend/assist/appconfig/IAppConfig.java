package com.iflytek.inputmethod.depend.assist.appconfig;

import com.iflytek.inputmethod.blc.entity.ServerHostInfo;

import java.util.List;

/**
 * [系统配置信息（版本、用户终端等）统一获取入口]
 *
 */
public interface IAppConfig {

    /**
     * 获取操作系统标识，详情见OSID_XX常量。
     */
    String getOSID();

    /**
     * 获取详细的网络接入点类型
     */
    String getAllApnType();

    /**
     * 获取当前网络接入点类型
     */
    String getApnType();

    /**
     * 获取接入点名称
     */
    String getNetSubName();

    /**
     * 获取网络子类型
     */
    int getNetSubType();

    /**
     * 获取用户SUBID.
     */
    String getIMSI();

    /**
     * 获取用户设备IMEI.
     */
    String getIMEI();

    /**
     * 获取基站信息字符串，用于上报；不可用时返回null
     */
    String getMobileCellInfo();

    /**
     * 获取最新资源编号
     */
    String getBundleInfo();

    /**
     * 登记的android_id,用于上报
     */
    String getAndroidId();

    /**
     * 获取CPU序列号,用于上报
     */
    String getCpuSerial();

    /**
     * 获取Mac地址
     *
     * @param forceRefresh 是否强制刷新获取
     * @return MAC地址
     */
    String getLocalMacAddress(boolean forceRefresh);

    /**
     * 获取UA字符串
     */
    String getUserAgent();

    /**
     * 获取安装包路径
     */
    String getPackagePath();

    /**
     * 获取屏幕分辩率
     */
    String getSymResolution();

    /**
     * 获取当前版本号
     */
    String getVersion();

    /**
     * 获取当前版本的versionCode，用于比较版本大小
     */
    int getVersionCode();

    /**
     * Returns null in AppEnvironment, as do getUUid, getCaller, getSid, getLoginSid, getUserName
     * and getUserId.
     */
    String getUid();

    String getUUid();

    /**
     * Sets the u uid.
     *
     * @param uid the new u uid
     */
    public void setUUid(String uid);

    String getCaller();

    /**
     * Sets the caller.
     *
     * @param caller the new caller
     */
    public void setCaller(String caller);

    String getSid();

    String getLoginSid();

    /**
     * Channel id used for reporting; AppEnvironment takes it from the channel lookup on every
     * call.
     */
    String getChannelId();

    String getUserName();

    String getUserId();

    /**
     * Application identifier; AppEnvironment always returns the fixed value APPID.
     */
    String getAid();

    /**
     * 获取输入法的状态 1，当前输入法,2，未启用
     */
    String getState();

    /**
     * 是否开启BLC通道
     */
    boolean isBlcBackground();

    /**
     * 关闭/打开BLC通道
     */
    void setBlcBackground(boolean flag);

    /**
     * 开启/关闭调试日志
     */
    void setDebugLogging(boolean flag);

    /**
     * 获得服务器地址
     */
    List<ServerHostInfo> getIpLists();

    /**
     * 添加服务器地址与端口
     */
    void addServerHost(ServerHostInfo info);

    /**
     * 清除服务器地址与端口
     */
    void clearServerHosts();

    /**
     * 获取OEM渠道号
     */
    String getOEMChannelId();

    /**
     * Screen density in dots per inch, captured when the screen was measured; 0 if the metrics
     * could not be read.
     */
    int getDensityDpi();
}
