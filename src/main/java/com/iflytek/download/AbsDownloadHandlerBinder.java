package com.iflytek.download;

import android.os.Binder;

/**
 * 下载任务处理Binder对象。
 * <p>继承该类，并实现相应方法。</p>
 *
 */
public abstract class AbsDownloadHandlerBinder extends Binder implements IDownloadNotification{
	/**
	 * 安装处理。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public abstract void install(DownloadInfo downloadInfo);
	
}
