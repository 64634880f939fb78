/*
 * Holds the string keys and integer codes shared by the download broadcasts, Intent extras and
 * database columns, plus one method that derives the handler service action from the package name.
 * Every EXTRA_ key has the same string value as a COLUMN_ key, so a value named by one matches the
 * other.
 */
package com.iflytek.download;

/**
 * 下载相关常量。
 * 
 */
public class DownloadConstants {
	/** 下载处理服务的Action：包名+.download.handler_service*/
	public static final String ACTION = "download";
	/**
	 * Built on every call, not cached, by reading the package name through
	 * DownloadManager.getInstance(). With a package name of "a.b", for example, it returns
	 * "a.b.download.handler_service".
	 */
	public static String getHandleServiceAction(){
		return DownloadManager.getInstance().getPackageName()+"."+ACTION+".handler_service";
	}
   

	/** {@link com.iflytek.download.DownloadInfo DownloadInfo} */
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_FILE_PATH = "file_path";
	/**
	 * Its value is "additional_info", the same as COLUMN_REDIRECT_URL, so code must use this
	 * constant rather than a literal containing "redirect".
	 */
	public static final String EXTRA_REDIRECT_URL = "additional_info";
	public static final String EXTRA_MIME_TYPE = "mime_type";
	public static final String EXTRA_STATUS = "status";
	public static final String EXTRA_TOTAL_LENGTH = "total_length";
	public static final String EXTRA_CURRENT_LENGTH = "current_length";
	public static final String EXTRA_VISIBILITY = "visibility";
	public static final String EXTRA_FOREGROUND = "foreground";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_ETAG = "etag";
	public static final String EXTRA_RANGE = "range";
	public static final String EXTRA_COVER = "cover";
	public static final String EXTRA_RETRY_CNT = "retry_cnt";
	public static final String EXTRA_DELETE_DB = "delete_db";

	/** 下载广播Action */
	public static final String ACTION_DOWNLOAD_STARTED = "com.iflytek.download.started";	
	public static final String ACTION_DOWNLOAD_PENDDING = "com.iflytek.download.pendding";	
	/**
	 * Unlike getHandleServiceAction, the action strings are fixed literals that do not depend on
	 * the package name, so they are identical for every app using these constants.
	 */
	public static final String ACTION_DOWNLOAD_ERROR = "com.iflytek.download.error";
	public static final String ACTION_DOWNLOAD_FINISHED = "com.iflytek.download.finished";
	public static final String ACTION_DOWNLOAD_WAITING = "com.iflytek.download.waiting";
	public static final String ACTION_DOWNLOAD_RUNNING = "com.iflytek.download.running";
	public static final String ACTION_DOWNLOAD_STOPPED = "com.iflytek.download.stopped";
	public static final String ACTION_DOWNLOAD_REMOVED = "com.iflytek.download.removed";
	public static final String ACTION_DOWNLOAD_ALLRESET = "com.iflytek.download.allreset";
	public static final String ACTION_DOWNLOAD_ALLSTOPPED = "com.iflytek.download.allstopped";
	public static final String ACTION_DOWNLOAD_ALLREMOVED = "com.iflytek.download.allremoved";

	/**
	 * Key for an integer command. The ACTION_VALUE_ codes below are distinct integers from 0 to
	 * 11, so one int extra under this key can select any of them.
	 */
	public static final String EXTRA_ACTION = "com.iflytek.download.action";
	public static final int ACTION_VALUE_NOTHING = 0;
	public static final int ACTION_VALUE_ADD = 1;
	public static final int ACTION_VALUE_RESUME = 2;
	public static final int ACTION_VALUE_RESUME_ALL = 3;
	public static final int ACTION_VALUE_RESTART = 4;
	public static final int ACTION_VALUE_PAUSE = 5;
	public static final int ACTION_VALUE_REMOVE = 6;
	public static final int ACTION_VALUE_CHANGE_VISIBILITY = 7;
	public static final int ACTION_VALUE_RESTART_ALL = 8;
	public static final int ACTION_VALUE_CHANGE_ALL_VISIBILITY = 9;
	public static final int ACTION_VALUE_CHANGE_FOREGROUND = 10;
	public static final int ACTION_VALUE_CHANGE_ALL_FOREGROUND = 11;
	
	/**
	 * A compile-time constant. Like every static final primitive and String here, other classes
	 * inline its value when compiled, so changing it requires rebuilding them.
	 */
	public static final int MAX_RETRY_CNT = 3;

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_REDIRECT_URL = "additional_info";
	public static final String COLUMN_FILE_PATH = "file_path";
	public static final String COLUMN_MIME_TYPE = "mime_type";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TOTAL_LENGTH = "total_length";
	public static final String COLUMN_CURRENT_LENGTH = "current_length";
	public static final String COLUMN_VISIBILITY = "visibility";
	public static final String COLUMN_ERROR_CODE = "error_code";
	public static final String COLUMN_ETAG = "etag";
	public static final String COLUMN_RANGE = "range";
	public static final String COLUMN_COVER = "cover";
	public static final String COLUMN_RETRY_CNT = "retry_cnt";
	public static final String COLUMN_FOREGROUND = "foreground";
	public static final String COLUMN_DELETE_DB = "delete_db";
	/**
	 * The only column with no EXTRA_ counterpart; DownloadBroadcast never puts the specified path
	 * into an Intent.
	 */
	public static final String COLUMN_SPECIFIED_PATH = "specified_path";

}
