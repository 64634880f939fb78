package com.iflytek.statssdk.interfaces;

import android.content.Context;

import com.iflytek.statssdk.config.getdc.GetDcConfig;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 用户系统对外上报接口
 *
 */
public interface StatsApi {

	/**
	 * 初始化客户端
	 */
	void init3(final Context context, final IStatsDataInterface statsDataIface);

	/**
	 * 记录Event<ev,lb,p>
	 */
	void recordEvent(final String ev, final String lb, final String p);

	/**
	 * 记录Event<ev,lb,p,count>
	 */
	void recordEventWithCount(final String ev, final String lb, final String p, int timeM);

	/**
	 * 记录带key的Event<ev,lb,iv>
	 */
	void recordEventWithLabel(final String ev, final String lb, final String iv, final String key);

	/**
	 * 立即上传数据
	 */
	void flush();

	/**
	 * 获取dc配置
	 */
	Map<String, GetDcConfig> getDcConfigs();

	/**
	 * 记录带属性的Event<ev,lb,iv>
	 */
	void recordEventWithAttrs(final String ev, final String lb, final String iv, Map<String, String> map);

	/**
	 * 上传文件
	 * @param f
	 *            上传文件
	 * @param uidAppID
	 *            uid 或者appId或者其他
	 * @param timeStamp
	 *            时间戳
	 * @param filename
	 *            保存的文件名
	 * @param fromDirectory
	 * 		  文件所在目录
	 */
	String uploadFile(final File f, final String uidAppID, long timeStamp, String filename, String fromDirectory);

	/**
	 * 异步上传文件
	 * @param f
	 *            上传文件
	 * @param uidAppID
	 *            uid 或者appId或者其他
	 * @param timeStamp
	 *            时间戳
	 * @param filename
	 *            保存的文件名
	 * @param fromDirectory
	 * 		  文件所在目录
	 * @param listener
	 *            文件上传回调
	 */
	void uploadFileAsync(final File f, final String uidAppID, long timeStamp, String filename, String fromDirectory, FileUploadListener listener);

	/**
	 * 异步上传文件,并且加入上传队列中
	 * @param f
	 *            上传文件
	 * @param uidAppID
	 *            uid 或者appId或者其他
	 * @param timeStamp
	 *            时间戳
	 * @param filename
	 *            保存的文件名
	 * @param fromDirectory
	 * 		  文件所在目录
	 * @param listener
	 *            文件上传回调
	 */
	void uploadFileQueued(final File f, final String uidAppID, long timeStamp, String filename, String fromDirectory, FileUploadListener listener);

	/**
	 * @return 设备唯一ID deviceId
	 */
	String getDeviceId();

	/**
	 * 设置app级别的参数
	 */
	void setParams(Map<String, String> map);


	/**
	 * 设置整数型参数
	 */
	void setIntParam(String key, int value);

	/**
	 * 设置一组开关flag
	 */
	void setFlags(String flagGroup, Map<String, Boolean> flags);

	/**
	 * 删除参数
	 */
	void removeParam(String key);

	/**
	 * 清除该key相关的缓存
	 */
	void clearKey(String key);

	/**
	 * Takes only a key, unlike the record methods, which carry event, label and value strings.
	 * Whatever it records is identified by that key alone.
	 */
	void track(String key);

	/**
	 * 查询dc缓存记录
	 */
	List<Map<String, String>> queryRecords(String dcId);

	/**
	 * 移除配置更新Listener
	 */
	void removeConfigChangeListener(IConfigChangeListener iConfigChangeListener);

	/**
	 * 添加特定dcName的配置更新Listener
	 */
	void addConfigChangeListenerForKey(IConfigChangeListener iConfigChangeListener, String dcName);

	/**
	 * Takes no arguments, and nothing in this interface requires init3 to run before it. flush
	 * uploads immediately. uploadFile returns a String synchronously, while the async and queued
	 * variants report through FileUploadListener instead.
	 */
	void start();

}
