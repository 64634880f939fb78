/*
 * A request that uploads one file to the snapshot URL, built on FileRequest. getParams builds a
 * sorted map from device, app, user and file data. It returns null unless the file exists, is not
 * a directory and every required value is non-empty. onResponse reads the JSON code of a 200 body
 * and tells the listener of success only when that code is 0.
 */
package com.iflytek.statssdk.upload2;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.info.DeviceInfo;
import com.iflytek.statssdk.info.ServerUrls;
import com.iflytek.statssdk.interfaces.FileUploadListener;
import com.iflytek.statssdk.utils.LogX;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件多平台信息上报回传封装类 <br/>
 */
public final class FileUploadRequest extends FileRequest {
	/**
	 * May be null; every callback is then skipped.
	 */
	private FileUploadListener listener;

	private String fileBiz;
	/**
	 * 0 means the file's last-modified time is used, filled in by getParams.
	 */
	private long createTime;
	private String tag;
	private String extraParams;
	/**
	 * Rebuilt on each successful getParams call and ordered by ParamComparator, which receives
	 * this request.
	 */
	private TreeMap<String, String> sortedParams;

	public FileUploadRequest(File uploadFile, String fileBiz, long fileCreateTime,
	                         String fileTag, String fileExtraParams) {
		super(uploadFile);
		this.fileBiz = fileBiz;
		this.createTime = fileCreateTime;
		this.tag = fileTag;
		this.extraParams = fileExtraParams;
		if (LogX.isDebug()) LogX.d("FileUploadRequest", "create--> FileUploadRequest() called" +
				" with:" + " uploadFile = [" + uploadFile + "], fileBiz = ["
				+ fileBiz + "], fileCreateTime = [" + fileCreateTime + "], fileTag = [" +
				fileTag + "], fileExtraParams = [" + fileExtraParams + "]");
	}

	public final void setListener(FileUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public final String getUploadUrl() {
		// Read from ServerUrls on each call.
		return ServerUrls.getSnapshotUrl();
	}

	@Override
	public final void onResponse(int httpStatus, String resultString, String errorMsg) {
		try {
			if (httpStatus == HttpURLConnection.HTTP_OK) {
				if (!TextUtils.isEmpty(resultString)) {
					int resCode;
					try {
						// A body that is not JSON or has no integer code gives 801706; example:
						// {"code":5} or plain "ok" both end in onFailure(801703, body).
						resCode = new JSONObject(resultString).getInt("code");
					} catch (JSONException e) {
						if (LogX.isDebug()) LogX.d("FileUploadRequest", e.getMessage(), e);
						resCode = 801706;
					}
					if (resCode == 0) {
						if (LogX.isDebug()) LogX.w("FileUploadRequest", "upload file success! "
								+ "respond <" + resultString + ">");
						if (listener != null) {
							listener.onSuccess(resultString);
						}
					} else {
						if (listener != null) {
							listener.onFailure(801703, resultString);
						}
					}
				} else {
					// An empty 200 body fails with 801706 and no message.
					if (listener != null) {
						listener.onFailure(801706, null);
					}
				}
			} else {
				if (LogX.isDebug()) LogX.w("FileUploadRequest", "upload file failure! "
						+ "respond code <" + httpStatus + "> ,msg <" + errorMsg + ">");
				// httpStatus may also be a local 801xxx code from FileUploadNetwork.
				if (listener != null) {
					listener.onFailure(httpStatus, errorMsg);
				}
			}
		} catch (Exception e) {
			// do nothing.
		}
	}

	@Override
	public final String getFileName() {
		// A placeholder name is used when the file is missing or has no name.
		if (file == null || !file.exists() || TextUtils.isEmpty(file.getName())) {
			return "unknow.dump";
		}
		return file.getName();
	}

	@Override
	public final Map<String, String> getParams() {
		DeviceInfo deviceInfo = DeviceInfo.getInstance();

		String uid = UidManager.getInstance().getUid();
		if (LogX.isDebug()) LogX.d("FileUploadRequest", "current uid: " + uid);
		String appId = deviceInfo.getAppId();
		String osid = DeviceInfo.getPlatform();
		String version = deviceInfo.getAppVersion();
		String df = deviceInfo.getChannelId();
		if (Logging.isDebugLogging()) {
			Logging.d("FileUploadRequest", "uploadParams: "
					+ " fbiz: " + fileBiz
					+ "  uid: " + uid
					+ " appId: " + appId
					+ "  osid: " + osid
					+ "  version: " + version
					+ "  df: " + df);
		}
		// ua and fextra are not checked here; they are added below and dropped if empty.
		if (file != null && file.exists()
				&& !file.isDirectory() && !TextUtils.isEmpty(fileBiz)
				&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(appId)
				&& !TextUtils.isEmpty(osid) && !TextUtils.isEmpty(version)
				&& !TextUtils.isEmpty(df)) {
			sortedParams = new TreeMap<String, String>(new ParamComparator(this));
			// 如果时间为0，设置文件时间为最后修改时间
			if (createTime == 0) {
				// Stored back in the field, as is the default tag, so later calls reuse these
				// values.
				createTime = file.lastModified();
			}
			if (TextUtils.isEmpty(tag)) {
				tag = "default";
			}
			sortedParams.put("appid", appId);
			sortedParams.put("osid", osid);
			sortedParams.put("version", version);
			sortedParams.put("df", df);
			sortedParams.put("ua", deviceInfo.getDeviceInfo());
			sortedParams.put("uid", uid);
			sortedParams.put("fbiz", fileBiz);
			sortedParams.put("ftag", tag);
			sortedParams.put("fctime", String.valueOf(createTime));
			sortedParams.put("fextra", extraParams);
			// remove空值
			Iterator<Map.Entry<String, String>> iter = sortedParams.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				if (TextUtils.isEmpty(entry.getValue())) {
					iter.remove();
				}
			}
		} else {
			// Null signals a missing prerequisite; a map from an earlier call is not returned.
			return null;
		}
		return sortedParams;
	}

}
