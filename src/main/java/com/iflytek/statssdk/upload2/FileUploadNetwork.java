/*
 * Uploads an UploadRequest2 by HTTP POST and reports the outcome. doPost does the work and returns
 * a code and a text. On a 200 reply the text is the response body, on another status it is the
 * status message, and on a local failure it is an error text with an 801xxx code. upload routes
 * that pair to onResponse, while uploadForBody returns the text alone. The request must answer
 * prepare and isPrepared before its content type, length and body are used.
 */
package com.iflytek.statssdk.upload2;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.io.IOUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.statssdk.utils.LogX;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 使用HttpUrlConnection实现的文件上传，采用HttpPost方式<br>
 */
public final class FileUploadNetwork {
	/**
	 * 设置读超时，单位为毫秒
	 */
	private static final int READ_TIMEOUT = 10000;
	/***
	 * 连接超时，单位为毫秒
	 */
	private static final int CONNECT_TIMEOUT = 10000;

	/**
	 * 获取系统换行符，用于格式化数据
	 */
	private static String lineSeparator = System.getProperty("line.separator");

	/***
	 * 上传请求，根据请求对象的Body进行上传
	 * 
	 * @param uploadRequest
	 *            上传请求对象
	 * @return 上传结果
	 */
	public static String uploadForBody(UploadRequest2 uploadRequest) {
		// The code is dropped, so the text may be a body, a status message or an error text; a
		// null request throws out of this method.
		Pair<Integer, String> pair = doPost(uploadRequest);
		return pair.second;
	}

	/***
	 * 上传请求，根据请求对象的Body进行上传<br>
	 * 并通过请求对象的onResponse()方法返回上传结果
	 * 
	 * @param uploadRequest
	 *            上传请求对象
	 */
	public static void upload(UploadRequest2 uploadRequest) {
		try {
			// An empty URL is reported here as 801703 before doPost runs, which would report
			// 801706.
			if (TextUtils.isEmpty(uploadRequest.getUploadUrl())) {
				uploadRequest.onResponse(801703, null,
						"can't get upload url");
				return;
			}
			Pair<Integer, String> pair = doPost(uploadRequest);
			// Only 200 counts as success; any other code, including the local 801xxx codes, sends
			// the text as the error message.
			if (pair.first == 200) {
				uploadRequest.onResponse(pair.first, pair.second, null);
			} else {
				uploadRequest.onResponse(pair.first, null, pair.second);
			}
		} catch (Throwable t) {
			if (Logging.isDebugLogging()) {
				Logging.d("FileUploadNetwork", t.getMessage(), t);
			}
			// Reached by exceptions thrown outside doPost's try block, such as from prepare, and
			// reported as 801702.
			uploadRequest.onResponse(801702, null,
					t.getMessage());
		}
	}

	private static Pair<Integer, String> doPost(UploadRequest2 uploadRequest) {
		if (uploadRequest == null) {
			throw new IllegalArgumentException("uploadRequest can't be null or empty!");
		}
		String uploadUrl = uploadRequest.getUploadUrl();
		if (TextUtils.isEmpty(uploadUrl)) {
			if (Logging.isDebugLogging()) {
				Logging.d("FileUploadNetwork", "url is empty! " + uploadRequest + ">");
			}
			return new Pair<Integer, String>(801706, "url is empty");
		}
		// 准备上传
		uploadRequest.prepare();
		// 检查上传请求对象准备状态？
		if (!uploadRequest.isPrepared()) {
			if (LogX.isDebug()) LogX.d("FileUploadNetwork", "request couldn't be prepared!" +
					"check upload params!");
			return new Pair<Integer, String>(801702, "request " +
					"couldn't be prepared!check upload params!");
		}
		InputStream inputStream = null;
		OutputStream outputStream = null;
		HttpURLConnection connection = null;
		int respondCode = -1;
		String respondString = "";
		try {
			connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			// 使用post方式
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// 增加消息头部
			connection.setRequestProperty("Content-Type",
					uploadRequest.getContentType());
			// The length comes from the request, so writeBody must write exactly that many bytes.
			connection.setRequestProperty("Content-Length",
					String.valueOf(uploadRequest.getContentLength()));
			outputStream = connection.getOutputStream();
			uploadRequest.writeBody(outputStream);
			respondCode = connection.getResponseCode();
			if (respondCode == HttpURLConnection.HTTP_OK) {
				inputStream = connection.getInputStream();
				respondString = readStream(inputStream);
			} else {
				if (LogX.isDebug()) LogX.w("FileUploadNetwork", "upload file failure! "
						+ "respond code <" + respondCode + "> ,msg <" +
						connection.getResponseMessage() + ">");
				// Returning here still runs the finally block, which closes the streams and
				// disconnects.
				return new Pair<Integer, String>(respondCode, connection.getResponseMessage());
			}
		} catch (Exception e) {
			if (LogX.isDebug()) LogX.d("FileUploadNetwork", e.getMessage(), e);
			// The exception message may be null.
			return new Pair<Integer, String>(801702, e.getMessage());
		} finally {
			if (null != inputStream) {
				IOUtils.closeQuietly(inputStream);
			}
			if (null != outputStream) {
				IOUtils.closeQuietly(outputStream);
			}
			if (null != connection) {
				connection.disconnect();
			}
		}
		// Reached only after a 200 reply; respondString is null when reading the body failed.
		return new Pair<Integer, String>(respondCode, respondString);
	}

	/**
	 * Reads lines in the platform charset and ends each one, the last included, with the system
	 * separator, so "a\r\nb" gives "a\nb\n" where that separator is "\n". Returns null for a null
	 * stream or on an IOException, and closes the stream in both cases.
	 */
	private static String readStream(InputStream in) {
		String result = null;
		if (in != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(in));
				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append(lineSeparator);
				}
				result = sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(reader);
				IOUtils.closeQuietly(in);
			}
		}
		return result;
	}
}
