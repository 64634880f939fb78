/*
 * Owns three upload helpers (realtime, timely and monitor) built on one context and session
 * callback, and keeps the time each last started an upload. An upload method stamps its time only
 * when its helper returns a task. That task becomes the current one until onUploadFinished clears
 * it, which is what isUploading reports. The interval checks compare time elapsed since a stamp
 * against either the configured upload interval or the upload period, chosen by dc.
 * checkUploadConditions compares today's traffic with configured limits and does not depend on
 * instance state.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.util.Pair;

import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.LogEntity;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.upload.LogUploadHelper;
import com.iflytek.statssdk.upload.MonitorLogUploader;
import com.iflytek.statssdk.upload.RealtimeLogUploader;
import com.iflytek.statssdk.upload.TimelyLogUploader;
import com.iflytek.statssdk.upload.UploadTask;
import com.iflytek.statssdk.utils.LogX;

import java.util.List;

/**
 * 上传模块管理。对上传模块进行初始化和控制。
 */
public final class LogUploadController {
	/**
	 * 上次的上传时间。
	 */
	private long lastRealtimeUploadTime, lastTimelyUploadTime, lastNormalUploadTime;
	/**
	 * 当前上传任务。
	 */
	private UploadTask currentUploadTask;
	/**
	 * 上传器。
	 */
	private LogUploadHelper realtimeUploader, timelyUploader, normalUploader;

	/**
	 * 构造函数。
	 * 
	 * @param callback 接口回调。
	 * @param context 上下文。
	 */
	LogUploadController(Context context, SessionListener callback) {
		// Each helper wraps a different uploader class, but all three report to the same
		// SessionListener.
		realtimeUploader = new LogUploadHelper(context, new RealtimeLogUploader(), callback);
		timelyUploader = new LogUploadHelper(context, new TimelyLogUploader(), callback);
		normalUploader = new LogUploadHelper(context, new MonitorLogUploader(), callback);
	}

	/**
	 * 上传实时。
	 * 
	 * @param dc dc值。
	 * @param logs 日志。
	 */
	final void uploadTimely(int dc, List<LogEntity> logs) {
		// Sends through the realtime helper and stamps the realtime time, using the caller's dc.
		if (startUpload(dc, realtimeUploader, logs)) {
			lastRealtimeUploadTime = System.currentTimeMillis();
		}
	}

	/**
	 * 上传实时。
	 * 
	 * @param logs 日志。
	 */
	final void uploadRealtime(List<LogEntity> logs) {
		// dc is fixed at 6 here.
		if (startUpload(6, realtimeUploader, logs)) {
			lastRealtimeUploadTime = System.currentTimeMillis();
		}
	}


	/**
	 * 上传即时日志。
	 * 
	 * @param logs 实时等级日志。
	 * @param dc dc值。
	 */
	final void uploadTimelyBatch(int dc, List<LogEntity> logs) {
		if (startUpload(dc, timelyUploader, logs)) {
			lastTimelyUploadTime = System.currentTimeMillis();
		}
	}

	final void uploadNormal(int dc, List<LogEntity> logs) {
		if (startUpload(dc, normalUploader, logs)) {
			lastNormalUploadTime = System.currentTimeMillis();
		}
	}

	/**
	 * 启动上传模块。
	 * 
	 * @param uploader 上传器。
	 * @param logs 上传的日志。
	 */
	private boolean startUpload(int dc, LogUploadHelper uploader, List<LogEntity> logs) {
		// Overwrites any current task. A null result also clears it, so isUploading then reports
		// false.
		currentUploadTask = uploader.upload(dc, logs);
		// 没有产生上传任务时返回false
		return null != currentUploadTask;
	}

	/**
	 * 检查上传是否在运行中。
	 * 
	 * @return true表示运行中，否则表示未运行。
	 */
	final boolean isUploading() {
		return null != currentUploadTask;
	}

	/**
	 * 获取当前上传任务。
	 * 
	 * @return 当前上传任务。
	 */
	final UploadTask getCurrentUploadTask() {
		return currentUploadTask;
	}

	/**
	 * 检查各种上传条件。
	 * 
	 * @return Pair<>(isOverMaxDataTraffic, isAlreadySendMoreThanUploadLoad)
	 */
	static Pair<Boolean, Boolean> checkUploadConditions() {
		long maxDataBytes = LogConfigurationController.getMaxDataBytes();
		long dailyDataTraffic = SettingsStore.getDataTrafficUsed();
		// For example, a limit of 10 MB with 12 MB used today gives true.
		boolean isOverMaxDataTraffic = dailyDataTraffic > maxDataBytes;
		// Both flags compare today's traffic with the daily traffic limit, the second scaled by the
		// load ratio.
		boolean isAlreadySendMoreThanUploadLoad = dailyDataTraffic > maxDataBytes * LogConfigurationController.getLoadRatio();

		return new Pair<>(isOverMaxDataTraffic, isAlreadySendMoreThanUploadLoad);
	}

	/**
	 * 处理上传结束事件。
	 * 
	 * @param success 是否成功。 
	 */
	final void onUploadFinished(boolean success) {
		if (LogX.isDebugging()) {
			LogX.log("LogUploadController", "handleUploadEnd()");
		}
		// 写入上传时间。
		if (success && null != currentUploadTask && currentUploadTask.needRecordTime) {
			// The time is saved under the statlog key, and only for successful tasks that ask for
			// it.
			SettingsStore.setLastUploadTime("statlog", System.currentTimeMillis());
		}
		// Cleared whether or not the upload succeeded, so isUploading reports false afterwards.
		currentUploadTask = null;
	}

	/**
	 * 即时上传周期判断。
	 *
	 * @return ture表示超过周期，否则不符合周期。
	 */
	final boolean isTimelyIntervalPassed() {
		boolean b = false;
		// Math.abs also counts a clock set backwards as elapsed time. With the initial zero stamp,
		// the first check passes for any interval shorter than the current epoch milliseconds.
		if (Math.abs(System.currentTimeMillis() - lastTimelyUploadTime) > LogConfigurationController.getLimitUploadInterval()) {
			b = true;
		}
		return b;
	}

	/**
	 * 普通上传周期判断。
	 *
	 * @param dc dc边界值。
	 * @return ture表示超过周期，否则不符合周期。
	 */
	final boolean isNormalIntervalPassed(int dc) {
		boolean b = false;
		// dc为2或6时按上传间隔判断，否则按上传周期判断。
		if (2 == dc || 6 == dc) {
			if (Math.abs(System.currentTimeMillis() - lastNormalUploadTime) > LogConfigurationController.getLimitUploadInterval()) {
				b = true;
			}
		} else {
			// dc values other than 2 and 6 wait the longer-configured period instead.
			if (Math.abs(System.currentTimeMillis() - lastNormalUploadTime) > LogConfigurationController.getLimitUploadPeriod()) {
				b = true;
			}
		}
		return b;
	}

	/**
	 * dc=5、6周期判断。
	 * 
	 * @param dc dc边界值。
	 * @return ture表示超过周期，否则不符合周期。
	 */
	final boolean isRealtimeIntervalPassed(int dc) {
		boolean b = false;
		// dc为6或5时按上传间隔判断。
		if (6 == dc || 5 == dc) {
			// For example, dc 5 with an interval of 60000 ms passes once more than a minute has
			// elapsed since the last realtime upload.
			if (Math.abs(System.currentTimeMillis() - lastRealtimeUploadTime) > LogConfigurationController.getLimitUploadInterval()) {
				b = true;
			}
		} else {
			// 其余情况按上传周期判断。
			if (Math.abs(System.currentTimeMillis() - lastRealtimeUploadTime) > LogConfigurationController.getLimitUploadPeriod()) {
				b = true;
			}
		}
		return b;
	}
}
