package com.iflytek.download;

import com.iflytek.http.interfaces.HttpErrorCode;

/**
 * 下载错误码。<p>
 * 扩展HttpErrorCode。
 * 
 *
 */
public class DownloadErrorCode implements HttpErrorCode{
	/**下载成功*/
	public static final int DOWNLOAD_OK = 0;	
	
	//以下是HttpError外又定义的，从900~开始
	
	/**没有连接*/
	public static final int NO_CONNECTION = 900;
	
	/**该任务正在执行*/
	public static final int EXIST_RUNNING_TASK = 901;
	
	/**该任务已停止*/
	public static final int EXIST_STOPPED_TASK = 902;
	
	/**该任务不存在*/
	public static final int NOT_EXIST_TASK = 903;	

	/**该任务已存在*/
	public static final int EXIST_TASK = 904;
	
	/**数据库操作失败*/
	public static final int DATABASE_ERROR = 905;
	
	/**任务已达上限*/
	public static final int TASK_REACH_LIMIT = 906;
	
	
}
