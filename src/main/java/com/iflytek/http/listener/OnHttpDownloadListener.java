package com.iflytek.http.listener;

import com.iflytek.http.interfaces.HttpDownload;

/**
 * http下载的回调.
 */
public interface OnHttpDownloadListener {

	/**
	 * called when start http download.
	 * 
	 * @param filesize
	 * @param url
	 * @param filepath
	 * @param filename
	 * @param download
	 */
	void onStart(long filesize, String url, String filepath, String filename, HttpDownload download);

	/**
	 * called when the download makes progress.
	 * 
	 * @param currentsize
	 * @param percent
	 * @param download
	 */
	void onProgress(long currentsize, int percent, HttpDownload download);

	/**
	 * called when the download is finished.
	 * 
	 * @param filepath
	 * @param download
	 */
	void onFinish(String filepath, HttpDownload download);

	/**
	 * called when ever error occurred.
	 * 
	 * @param errCode
	 * @param errorInfo
	 * @param download
	 */
	void onError(int errCode, String errorInfo, HttpDownload download);

}
