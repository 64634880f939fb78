/*
 * Uploads only the first string under the monitorlog key through RequestHelper.uploadMonitorLog
 * with compression off; other keys only add to the reported count.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.statssdk.info.RequestHelper;
import com.iflytek.statssdk.utils.LogX;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于上传监控日志（monitorlog）
 */
public final class MonitorLogUploader extends BaseLogUpload {

	@Override
	protected final boolean useCompression() {
		return false;
	}

	@Override
	public final boolean uploadLog(final int type, final Map<String, List<String>> mapData,
			final OnRequestEndListener listener) {
		String log = null;
		Iterator<Map.Entry<String, List<String>>> it = mapData.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			if (TextUtils.equals(entry.getKey(), "monitorlog")) {
				log = entry.getValue().get(0);
				break;
			}
		}
		boolean bUpload = false;
		// Returns false without a request when there is no monitorlog entry or its first string is
		// empty.
		if (StringUtils.isEmpty(log)) {
		} else {
			if (LogX.isLoggable()) {
			}
			RequestHelper requestHelper = new RequestHelper(listener);
			bUpload = requestHelper.uploadMonitorLog(type, countLogs(mapData), log);
		}

		return bUpload;
	}

}
