/*
 * Sends one upload request in which binary log types travel as separately packed payloads and all
 * other types as a single JSON body. uploadLog removes each type whose content type is 1 from the
 * caller's map and turns its lines into a (mime, bytes) pair through joining, optional gzip and
 * optional encryption, as set on that type's LogStructure. The types left in the map become one
 * JSON object keyed by type. Subclasses decide whether RequestHelper compresses the request.
 */
package com.iflytek.statssdk.upload;

import android.text.TextUtils;
import android.util.Pair;

import app.LwlCrypto;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.lwl.LwlCore;
import com.iflytek.statssdk.config.LogConfigurationController;
import com.iflytek.statssdk.entity.options.LogStructure;
import com.iflytek.statssdk.info.RequestHelper;
import com.iflytek.statssdk.interfaces.ILogUploadInterface;
import com.iflytek.statssdk.utils.CodecUtils;
import com.iflytek.statssdk.utils.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传的基础实现：二进制日志单独打包，其余日志组装为JSON后上传
 */
public abstract class BaseLogUpload implements ILogUploadInterface {
	/**
	 * Sums list sizes across types, skipping null lists; a null or empty map gives 0.
	 */
	protected static int countLogs(final Map<String, List<String>> mapData) {

		if ((mapData == null) || mapData.isEmpty()) {
			return 0;
		}

		int logsum = 0;
		for (List<String> oplog : mapData.values()) {
			if (oplog != null) {
				logsum += oplog.size();
			}
		}

		return logsum;
	}

	protected abstract boolean useCompression();

	@Override
	public boolean uploadLog(final int type, final Map<String, List<String>> mapData,
			final OnRequestEndListener listener) {

		boolean flag = false;
		if (mapData != null && !mapData.isEmpty()) {
			List<Pair<String, byte[]>> binLogs = null;
			// Binary types are removed through the iterator, so the caller's map loses them and
			// the count passed on covers only JSON logs. For example, two oplog lines plus three
			// lines of a binary type report a count of 2.
			for (Iterator<String> ite = mapData.keySet().iterator(); ite.hasNext();) {
				String type_ = ite.next();
				LogStructure log = LogConfigurationController.getLogStructure(type_);
				if (1 == log.getContentType()) {
					if (binLogs == null) {
						binLogs = new ArrayList<Pair<String, byte[]>>();
					}
					Pair<String, byte[]> pair = buildPayload(log, mapData.get(type_));
					if (pair != null) {
						binLogs.add(pair);
					}
					ite.remove();
				}
			}
			String jsonLogs = buildJsonBody(mapData);
			// A request is made when there is a JSON body or at least one binary type was seen.
			if (!StringUtils.isEmpty(jsonLogs) || binLogs != null) {
				RequestHelper requestHelper = new RequestHelper(listener);
				flag = requestHelper.uploadLog(type, countLogs(mapData), jsonLogs, binLogs, useCompression());
			}
		}
		return flag;
	}

	private static Pair<String, byte[]> buildPayload(LogStructure logStructure, List<String> logs) {
		if (logStructure == null || logs == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Empty lines are skipped and each kept line is made to end with a newline.
		for (String log : logs) {
			if (!StringUtils.isEmpty(log)) {
				sb.append(log);
				boolean endNL = log.endsWith("\n");
				if (!endNL) {
					sb.append("\n");
				}
			}
		}
		String logStr = sb.toString();
		if (TextUtils.isEmpty(logStr)) {
			return null;
		}
		if (LogX.isLoggable()) {
		}

		byte[] data = CodecUtils.encode(logStr);
		// gzip
		Pair<Boolean, Integer> zipEncrypt = logStructure.getUploadZipEncrypt();
		// The pair's first value switches gzip on; its second picks encryption: 0 none, 2 the
		// native strong cipher when its library is loaded, any other value the time-keyed DES.
		if (zipEncrypt != null && zipEncrypt.first) {
			data = ZipUtils.gZip(data);
		}
		if (data == null) {
			return null;
		}
		// encrypt
		if (zipEncrypt != null && zipEncrypt.second != 0) {
			byte[] enData = null;
			if (zipEncrypt.second == 2 && LwlCore.isSoLoaded()) {
				enData = LwlCrypto.strongEncrypt(data);
				if (LogX.isLoggable()) {
					LogX.log("BaseLogUploadImpl",
							"binlog upload | strong encrypt, len: " + ( data == null ? 0: data.length));
				}
			}
			// Falls back to DES when strong encryption was not used or returned null.
			if (enData == null) {
				enData = DesUtils.desEncryptForTimeKey(data);
				if (LogX.isLoggable()) {
					LogX.log("BaseLogUploadImpl",
							"binlog upload | old encrypt, len: " + ( data == null ? 0: data.length));
				}
			}
			data = enData;
		}
		if (data == null) {
			return null;
		}

		Pair<String, byte[]> pair = Pair.create(logStructure.getMime(), data);

		return pair;
	}

	/**
	 * Each type becomes a key whose value is an array of its logs parsed as JSON objects; null
	 * entries are skipped, and a parse error in any log leaves the whole body null.
	 */
	private static String buildJsonBody(final Map<String, List<String>> logItems) {
		String postString = null;
		if (logItems != null && !logItems.isEmpty()) {
			try {
				JSONObject bodyJson = new JSONObject();
				JSONArray array = null;
				StringBuilder sb = null;
				for (Map.Entry<String, List<String>> entry : logItems.entrySet()) {
					String logType = entry.getKey();
					List<String> logs = entry.getValue();
					array = new JSONArray();
					for (String log : logs) {
						if (log != null) {
							array.put(new JSONObject(log));
						}
					}
					bodyJson.put(logType, array);
					if (LogX.isLoggable()) {
						if (sb == null) {
							sb = new StringBuilder();
							sb.append(sb);
						} else {
							sb.append(",").append(sb);
						}
					}
				}
				postString = bodyJson.toString();
				if (LogX.isLoggable()) {
				}
			} catch (JSONException e) {
			}
		} else {
			if (LogX.isLoggable()) {
			}
		}
		return postString;
	}

}
