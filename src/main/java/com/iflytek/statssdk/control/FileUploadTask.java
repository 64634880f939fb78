/*
 * Runnable that builds a file upload request from the captured file, app key, creation time,
 * platform and extension, attaches the listener, and hands the request to the upload network.
 * LoggerImpl submits it to AsyncExecutor for queued uploads, so all of this runs off the caller's
 * thread.
 */
package com.iflytek.statssdk.control;

import com.iflytek.statssdk.upload2.FileUploadNetwork;
import com.iflytek.statssdk.upload2.FileUploadRequest;
import com.iflytek.statssdk.interfaces.FileUploadListener;

import java.io.File;

final class FileUploadTask implements Runnable {

	final LoggerImpl logger;
	final File file;
	final String appkey;
	final long createTime;
	final String platform;
	final String extension;
	final FileUploadListener listener;

	FileUploadTask(LoggerImpl $, File file, String appkey, long createTime, String platform, String extension,
			FileUploadListener listener) {
		logger = $;
		this.file = file;
		this.appkey = appkey;
		this.createTime = createTime;
		this.platform = platform;
		this.extension = extension;
		this.listener = listener;
	}

	@Override
	public final void run() {
		FileUploadRequest request = new FileUploadRequest(file, appkey, createTime, platform, extension);
		// The listener is attached before upload is called, so the request already carries it when
		// it is handed over.
		request.setListener(listener);
		FileUploadNetwork.upload(request);
	}

}
