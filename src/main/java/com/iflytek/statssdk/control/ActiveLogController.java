/*
 * Decides when the accumulated active log is uploaded and applies what the server sends back.
 * recordActiveEvent updates the persisted ActiveLog and calls tryUploadActiveLog. That method
 * schedules a recurring check as message 17 on the shared handler, then passes a chain of gates
 * (enabled flag, pending message 18, device fingerprint, uid, network, stored intervals,
 * configured delay window) before RequestHelper sends the report. Replies reach the
 * SessionListener through onResponse, and handleUploadResponse stores the success time, config
 * time, uid, phone number and parameter configs. checkVersionChange resets stored config state and
 * posts message 18 when the app version or bundle hash changes.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.ActiveLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.ActiveProtos$ParamConf;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.info.RequestHelper;
import com.iflytek.statssdk.interfaces.IStatsDataInterface;
import com.iflytek.statssdk.interfaces.SessionListener;
import com.iflytek.statssdk.upload.OnRequestEndListener;
import com.iflytek.statssdk.upload.UploadIntervalUtils;
import com.iflytek.statssdk.upload.UploadRecorder;
import com.iflytek.statssdk.upload.UploadResult;
import com.iflytek.statssdk.utils.LogX;

import java.util.Arrays;
import java.util.Map;

final class ActiveLogController  implements OnRequestEndListener
{
	private ActiveLog logStore;
	private Context context;
	private UploadRecorder uploader;
	private SessionListener statsCallback;
	private LogControlHandler handler;
	/**
	 * Set when recordStats reports a change and cleared after a successful upload; while it is
	 * set, recordActiveEvent skips the stored-interval checks.
	 */
	private boolean needUpload = false;

	/**
	 * Delay window opened when a configured upload delay exists; zero for both bounds means no
	 * window is active.
	 */
	private long windowStart = 0;
	private long windowEnd = 0;
	/**
	 * Time of the last accepted upload in this instance, zero until one happens; used to detect a
	 * day change.
	 */
	private long lastUploadTime;

	ActiveLogController(Context context, LogControlHandler handler, SessionListener callback)
	{
		this.context = context;
		this.handler = handler;
		statsCallback = callback;

		uploader = new UploadRecorder();

		// Restores the active log from its serialized form in SettingsStore.
		if (logStore == null) {
			logStore = new ActiveLog(this.context, SettingsStore.getActiveLogString());
		}

		checkVersionChange();
	}

	final void checkVersionChange() {
		// Without a channel id the whole check is skipped, and the stored version and bundle stay
		// untouched.
		if (StringUtils.isEmpty(DeviceInfo.getInstance().getChannelId())) {
			if (LogX.isDebugging()) {
				LogX.debug("ActiveLogController", "checkVersionChange | channel has not set yet");
			}
		} else {
			String currentVersion = DeviceInfo.getInstance().getAppVersion();
			String lastVersion = SettingsStore.getString("current_version", null);

			String currentBundle = DeviceInfo.getInstance().getBundleInfo();
			// Only the MD5 of the bundle info is compared and stored; it stays empty when there is
			// no bundle info.
			String currentBundleMD5 = "";
			if (currentBundle != null) {
				currentBundleMD5 = Md5Utils.md5Encode(currentBundle);
			}
			String lastBundle = SettingsStore.getString("current_bundle", null);
			// A different app version or a different bundle hash is enough to trigger the reset
			// below.
			if (!StringUtils.isEquals(currentVersion, lastVersion) || !StringUtils.isEquals(currentBundleMD5, lastBundle))
			{
				if (LogX.isDebugging()) {
					LogX.debug("ActiveLogController", "upload activeLog because app version or bundle version changed");
				}

				// 清空上次获取配置的时间
				SettingsStore.putString("last_get_config_time", "");

				// Saves the new version and bundle hash, then posts message 18 for an upload;
				// while 18 is pending, tryUploadActiveLog declines every other check.
				SettingsStore.putString("current_version", currentVersion);
				SettingsStore.putString("current_bundle", currentBundleMD5);

				// 主动上传
				handler.sendEmptyMessage(18);

				// Also drops the emergency control config, both in memory and in SettingsStore.
				EmergencyController.clearConfig();
			}
		}
	}

	final void recordActiveEvent(String id, Map<String, Boolean> optIds) {
		// 更新实体
		boolean changed = logStore.recordStats(id, optIds);
		if (changed) {
			// Persists only when recordStats reports a change.
			SettingsStore.setActiveLogString(logStore.serialize());
		}
		// OR-ed so that a later record with no change does not hide an earlier change that was
		// never sent.
		this.needUpload |= changed;
		tryUploadActiveLog("onActiveEvent", !needUpload, true);
	}

	/**
	 * Returns true only when RequestHelper reports the upload as sent. reentrance turns on the
	 * stored-time interval checks, and checkInterval turns on the configured delay window.
	 */
	final boolean tryUploadActiveLog(String methodName, boolean reentrance, boolean checkInterval) {
		if (LogX.isDebugging())
			LogX.debug("ActiveLogController", "handleCheckUploadActive | from=" + methodName + ", checkInterval=" + reentrance);

		if (!DeviceInfo.getInstance().isActiveBlcEnabled()) {
			if (LogX.isDebugging())
				LogX.debug("ActiveLogController", "handleCheckUploadActive | blc not enable");
			return false;
		} else if (handler.hasMessages(18)) {
			if (LogX.isDebugging())
				LogX.debug("ActiveLogController", "checkUploadActiveLog | there has another uncheckinterval task in handler, discard this task");
			return false;
		}

		// 按12~24小时的随机间隔开始定时主动上传
		if (!handler.hasMessages(17)) {
			// Random delay of 12 to 24 hours: Math.random() times 3.6e6 ms times 12 gives 0 to 12
			// hours, plus 43,200,000 ms; for example 0.5 gives 21,600,000 + 43,200,000 =
			// 64,800,000 ms, logged as 1080 minutes. It is scheduled before the gates below, so
			// the periodic check continues even when they fail.
			long nextExecuteTimeMillis = (long) (Math.random() * 3.6E06 * 12.0) + 43200000L;
			handler.sendEmptyMessageDelayed(17, nextExecuteTimeMillis);
			if (LogX.isDebugging()) {
				LogX.debug("ActiveLogController", "trigger next CheckUploadActive after " + nextExecuteTimeMillis / 60000L + " minutes");
			}
		}

		// 没设置渠道不上传
		if (!logStore.hasDeviceFingerprint()) {
			if (LogX.isDebugging())
				LogX.debug("ActiveLogController", "checkUploadActiveLog | channel has not set yet");
			return false;
		}

		// 没有uid不上传
		if (!UidManager.getInstance().hasUid()) {
			if (LogX.isDebugging())
				LogX.debug("ActiveLogController", "checkUploadActiveLog | has no uid");
			return false;
		}

		// 没有网络 不上传
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (LogX.isDebugging())
				LogX.debug("ActiveLogController", "checkUploadActiveLog | has no network");
			return false;
		}

		// 检查最小上传间隔，如果小间隔内，则不做操作
		if (reentrance) {
			// Both intervals must have passed: time since the last attempt against
			// getMaxSendInterval, then time since the last server-confirmed success against
			// getTimingStorageMaxWait.
			long lastTime = SettingsStore.getLong("last_upload_active_time", 0L);
			long minInterval = LogConfigurationController.getMaxSendInterval();
			if (!UploadIntervalUtils.isIntervalPassed(lastTime, minInterval)) {
				if (LogX.isDebugging())
					LogX.debug("ActiveLogController", "checkUploadActiveLog | within min interval");
				return false;
			}

			lastTime = SettingsStore.getLong("last_upload_active_success_time", 0L);
			long sendInterval = LogConfigurationController.getTimingStorageMaxWait();
			if (!UploadIntervalUtils.isIntervalPassed(lastTime, sendInterval)) {
				if (LogX.isDebugging())
					LogX.debug("ActiveLogController", "checkUploadActiveLog | within upload interval");
				return false;
			}
		}

		// 处于延时窗口内的上传，此次不做实际上传
		if (checkInterval) {
			long currentTime = System.currentTimeMillis();
			// Strict bounds, so a check exactly at windowStart or windowEnd falls outside the
			// window and goes on.
			if (currentTime > windowStart && currentTime < windowEnd) {
				return false;
			} else {
				// 是否存在时间间隔配置
				long delta = UploadIntervalUtils.getUploadDelay("1018", currentTime);

				// A nonzero delay for type "1018" opens a window and retries at its end; for
				// example delta 600000 at time T blocks checks until T+600000, when message 17
				// fires.
				if (0 != delta) {
					// 存在时间间隔配置，执行间隔时间内上传执行
					windowStart = currentTime;
					windowEnd = currentTime + delta;

					// 添加时间间隔内，延时发送。取计时差值。
					handler.sendEmptyMessageDelayed(17, delta);

					return false;
				} else {
					// 时间间隔内，不做上传协议配置。允许实时上传。
					windowStart = 0;
					windowEnd = 0;
				}
			}
		}
		// 如果没有跨天，不请求active配置
		if (lastUploadTime != 0
				&& Math.abs(TimeUtils.getDayInterval(lastUploadTime, System.currentTimeMillis())) > 0) {
			// Clears the stored config time before it is read for the request below, but only when
			// the last upload in this instance was on an earlier day.
			SettingsStore.putString("last_get_config_time", "");
		}

		String activeLog = logStore.buildReport();
		RequestHelper helper = new RequestHelper(this);
		// RequestHelper receives this controller as its OnRequestEndListener, so the server reply
		// comes back through onResponse.
		boolean uploadResult = helper.uploadActiveLog(activeLog, SettingsStore.getLastConfigTime());

		// 上传成功后记录上传时间
		if(uploadResult){
			// last_upload_active_time records the attempt; last_upload_active_success_time is
			// written only in handleUploadResponse after the server confirms.
			needUpload = false;
			long time = System.currentTimeMillis();
			if (LogX.isDebugging()) {
				LogX.debug("ActiveLogController", "uploadActiveLog | time = " + time);
			}
			lastUploadTime = time;
			SettingsStore.putLong("last_upload_active_time", time);
		}
		return uploadResult;
	}

	// 回调
	@Override
	public final void onResponse(UploadResult result, InterfaceMonitorLog interfacemonitorlog) {
		// The monitor log is forwarded even when the result is null.
		if (result != null) {
			statsCallback.onUploadTask(result);
			statsCallback.onMessage(result.emergencyConfig);
		}
		statsCallback.onMonitorLog(interfacemonitorlog);
	}

	/**
	 * 主动上传日志回调
	 */
	final void handleUploadResponse(UploadResult uploadResult) {
		// A null or unsuccessful result stores nothing, so the success-interval check keeps
		// allowing retries.
		if (uploadResult != null) {
			if (uploadResult.isSuccess()) {
				long time = System.currentTimeMillis();
				SettingsStore.putLong("last_upload_active_success_time", time);
				String config = uploadResult.getConfigTime();
				// An empty config time keeps the previously stored value.
				if(!TextUtils.isEmpty(config)){
					SettingsStore.putString("last_get_config_time", uploadResult.getConfigTime());
				}
				// 包含了uid
				if (!StringUtils.isEmpty(uploadResult.getUid())) {
					UidManager.getInstance().saveUid(context, uploadResult.getUid());
				}
				if (!StringUtils.isEmpty(uploadResult.getPhoneNo())) {
					DeviceInfo.getInstance().setPhoneNo(uploadResult.getPhoneNo());
				}
				if (uploadResult.getParamConfs() != null) {
					//包含了近线配置
					ActiveProtos$ParamConf[] configs = (ActiveProtos$ParamConf[]) uploadResult.getParamConfs();
					// The parameter configs replace the log options, message 24 is posted to the
					// handler, and the data interface, when set, receives the resulting DC
					// configs.
					if(configs != null){
						LogConfigurationController.updateLogOptions(Arrays.asList(configs), true);
						handler.sendEmptyMessage(24);
					
						IStatsDataInterface statsTransformer = DeviceInfo.getInstance().getDataInterface();
						if (statsTransformer != null) {
							statsTransformer.onGetDcConfig(LogConfigurationController.getDcConfigs());
						}
					}
				}
			} 
		}
	}
}
