/*
 * Turns download task state into Android broadcasts. Each send method builds an implicit Intent
 * whose action names the event, copies chosen fields of a DownloadInfo into extras under
 * DownloadConstants keys, and hands the Intent to the stored Context. sendBroadcast(list) is the
 * batch entry and picks a per-task method from each task's status code. The stopped, removed,
 * started and all-task methods are reached only by direct calls. The all-task methods carry no
 * extras, and the two short error overloads carry only an id or only a URL with the error code, so
 * receivers must expect any extra to be absent.
 */
package com.iflytek.download;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 下载广播消息。
 * <p>一、发送下载相关信息的广播，通过Action类型区分，格式如下：
 * <table border='1' cellspacing='0'>
 *    <tr>
 *       <td width='60'>Action</td>
 *       <td width='80'>Extra id</td>
 *       <td width='100'>Extra url</td>
 *       <td>描述</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_STARTED DownloadConstants.ACTION_DOWNLOAD_STARTED}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>已开启。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_PENDDING DownloadConstants.ACTION_DOWNLOAD_PENDDING}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>挂起。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_WAITING DownloadConstants.ACTION_DOWNLOAD_WAITING}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>等待。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_RUNNING DownloadConstants.ACTION_DOWNLOAD_RUNNING}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>运行中。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_STOPPED DownloadConstants.ACTION_DOWNLOAD_STOPPED}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>暂停。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_REMOVED DownloadConstants.ACTION_DOWNLOAD_REMOVED}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>移除。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_FINISHED DownloadConstants.ACTION_DOWNLOAD_FINISHED}</td>
 *       <td>+</td>
 *       <td>+</td>
 *       <td>完成。</td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_ALLRESET DownloadConstants.ACTION_DOWNLOAD_ALLRESET}</td>
 *       <td>-</td>
 *       <td>-</td>
 *       <td>全部重置。         </td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_ALLSTOPPED DownloadConstants.ACTION_DOWNLOAD_ALLSTOPPED}</td>
 *       <td>-</td>
 *       <td>-</td>
 *       <td>全部暂停。         </td>
 *    </tr>
 *    <tr>
 *       <td>{@link DownloadConstants#ACTION_DOWNLOAD_ALLREMOVED DownloadConstants.ACTION_DOWNLOAD_ALLREMOVED}</td>
 *       <td>-</td>
 *       <td>-</td>
 *       <td>全部移除。         </td>
 *    </tr>
 * </table>
 * </p>
 * <p>二、如果广播是关于下载出错的，除了接收id、url外，还有{@link DownloadConstants#EXTRA_ERROR_CODE DownloadConstants.EXTRA_ERROR_CODE}字段。</p>
 * 
 *
 */
public class DownloadBroadcast {
	/**
	 * Every send method delivers through this context, so it must be non-null before any broadcast
	 * is sent.
	 */
	private Context context;
	/**
	 * 构造下载广播实体。
	 * @param context 上下文
	 */
	public DownloadBroadcast(Context context) {
		// Stored as given with no null check, so a null context fails only later, at the first
		// send.
		this.context = context;
	}
	
	/**
	 * 发送下载状态广播。
	 * <p>根据DownloadInfo中的状态值判断发送哪种广播消息。</p>
	 * @param downloadInfos 下载信息的链表
	 * @return void
	 */
	public void sendBroadcast(ArrayList<DownloadInfo> downloadInfos){
		// Each task yields at most one broadcast, sent in list order. An empty list sends nothing,
		// and a null list throws NullPointerException when the loop starts.
		for(DownloadInfo info : downloadInfos)
		{
			//任务信息中大都包含完整信息,减少取数据库工作
			switch(info.getStatus())
			{
				// Status codes map to actions as follows: 0 is waiting, 1 is pending, 2 is
				// running, 3 is finished and 5 is error. For example, a task with status 2 at 300
				// of 1200 bytes goes to sendRunningBroadcast, and its receiver sees both lengths.
				// Status 4 and every other value fall to default and send nothing, so stopped,
				// removed and started events never come from this batch path.
				case 0:
					sendWaitingBroadcast(info);
					break;
				case 1:
					sendPenddingBroadcast(info);
					break;
				case 2:
					sendRunningBroadcast(info);
					break;
				case 3:
					sendFinishedBroadcast(info);
					break;
				case 5:
					sendErrorBroadcast(info);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 发送等待广播{@link DownloadConstants#ACTION_DOWNLOAD_WAITING DownloadConstants.ACTION_DOWNLOAD_WAITING}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendWaitingBroadcast(DownloadInfo downloadInfo){
		// Extras are id, url, type, status, file path and visibility. The pending, stopped and
		// started broadcasts use the same set, so receivers can share parsing for these actions.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_WAITING);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());	
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	

		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	
	/**
	 * 发送挂起广播{@link DownloadConstants#ACTION_DOWNLOAD_PENDDING DownloadConstants.ACTION_DOWNLOAD_PENDDING}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendPenddingBroadcast(DownloadInfo downloadInfo){
		// Differs from the waiting broadcast only in its action string. Receivers tell the two
		// states apart by action, and the status extra holds the raw code.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_PENDDING);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());	
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	

		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * 发送下载错误广播{@link DownloadConstants#ACTION_DOWNLOAD_ERROR DownloadConstants.ACTION_DOWNLOAD_ERROR}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendErrorBroadcast(DownloadInfo downloadInfo){
		// Full error form. Besides the common fields it adds the task's error code and its range
		// flag, which tells a receiver whether the task supports resuming from a byte offset.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ERROR);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());	
		onCompleted.putExtra(DownloadConstants.EXTRA_ERROR_CODE, downloadInfo.getErrorCode());	
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());
		onCompleted.putExtra(DownloadConstants.EXTRA_RANGE, downloadInfo.isRange());
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * 发送下载错误广播{@link DownloadConstants#ACTION_DOWNLOAD_ERROR DownloadConstants.ACTION_DOWNLOAD_ERROR}。
	 * @param errorCode 错误码
	 * @param id 下载任务id
	 * @return void
	 */
	public void sendErrorBroadcast(int errorCode,long id){
		// Short error form carrying only the long id and the error code. There is no URL, status
		// or path, so a receiver calling getStringExtra for EXTRA_URL gets null here.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ERROR);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, id);
		onCompleted.putExtra(DownloadConstants.EXTRA_ERROR_CODE, errorCode);
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	
	/**
	 * 发送下载错误广播{@link DownloadConstants#ACTION_DOWNLOAD_ERROR DownloadConstants.ACTION_DOWNLOAD_ERROR}。
	 * @param errorCode 错误码
	 * @param url 下载地址
	 * @return void
	 */
	public void sendErrorBroadcast(int errorCode,String url){
		// Short error form keyed by URL instead of id. EXTRA_ID is absent, so getLongExtra on the
		// receiver returns whatever default it supplies, and receivers matching this error to a
		// task must fall back to the URL.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ERROR);
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, url);
		onCompleted.putExtra(DownloadConstants.EXTRA_ERROR_CODE, errorCode);
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	
	/**
	 * 发送运行中广播{@link DownloadConstants#ACTION_DOWNLOAD_RUNNING DownloadConstants.ACTION_DOWNLOAD_RUNNING}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendRunningBroadcast(DownloadInfo downloadInfo){
		// Running is the only broadcast carrying both total and current byte counts, from which a
		// receiver derives progress. For example, current 512 of total 2048 gives 25 percent;
		// receivers dividing must guard against a total of 0.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_RUNNING);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());
		onCompleted.putExtra(DownloadConstants.EXTRA_TOTAL_LENGTH, downloadInfo.getTotleBytes());
		onCompleted.putExtra(DownloadConstants.EXTRA_CURRENT_LENGTH, downloadInfo.getCurrentBytes());
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	
		
		context.sendBroadcast(onCompleted);//发送下载广播	
		
	}
	
	/**
	 * 发送完成广播{@link DownloadConstants#ACTION_DOWNLOAD_FINISHED DownloadConstants.ACTION_DOWNLOAD_FINISHED}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendFinishedBroadcast(DownloadInfo downloadInfo){
		// Finished carries the total length but not the current length. It also carries the
		// redirect URL under EXTRA_REDIRECT_URL, whose string value is "additional_info", so
		// receivers must read it by that constant.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_FINISHED);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_REDIRECT_URL, downloadInfo.getRedirectUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());
		onCompleted.putExtra(DownloadConstants.EXTRA_TOTAL_LENGTH, downloadInfo.getTotleBytes());
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	
		
		context.sendBroadcast(onCompleted);//发送下载广播	
		
	}
	
	
	/**
	 * 发送暂停广播{@link DownloadConstants#ACTION_DOWNLOAD_STOPPED DownloadConstants.ACTION_DOWNLOAD_STOPPED}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendStoppedBroadcast(DownloadInfo downloadInfo){
		// The status switch in sendBroadcast(list) has no case that routes here, so this broadcast
		// goes out only when called directly.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_STOPPED);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());	
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * 发送移除广播{@link DownloadConstants#ACTION_DOWNLOAD_REMOVED DownloadConstants.ACTION_DOWNLOAD_REMOVED}。
	 * @param downloadInfo 下载任务信息对象
	 * @return void
	 */
	public void sendRemovedBroadcast(DownloadInfo downloadInfo){
		// Removed carries only id, url, type and file path. Status and visibility are omitted, so
		// getBooleanExtra for visibility returns the receiver's own default.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_REMOVED);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * Same extras as waiting, put in a different order, which has no effect on the Intent. The
	 * status switch in sendBroadcast(list) does not route here either.
	 */
	public void sendStartedBroadcast(DownloadInfo downloadInfo){
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_STARTED);
		onCompleted.putExtra(DownloadConstants.EXTRA_ID, downloadInfo.getId());
		onCompleted.putExtra(DownloadConstants.EXTRA_URL, downloadInfo.getUrl());
		onCompleted.putExtra(DownloadConstants.EXTRA_FILE_PATH, downloadInfo.getFilePath());	
		onCompleted.putExtra(DownloadConstants.EXTRA_STATUS, downloadInfo.getStatus());	
		onCompleted.putExtra(DownloadConstants.EXTRA_TYPE, downloadInfo.getType());
		onCompleted.putExtra(DownloadConstants.EXTRA_VISIBILITY, downloadInfo.isVisibility());	

		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * 发送全部移除广播{@link DownloadConstants#ACTION_DOWNLOAD_ALLREMOVED DownloadConstants.ACTION_DOWNLOAD_ALLREMOVED}。
	 * @return void
	 */
	public void sendAllRemovedBroadcast(){
		// The all-task broadcasts carry only an action, with no id or url. Receivers must
		// therefore apply them to every task rather than look up a single one.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ALLREMOVED);		
		
		context.sendBroadcast(onCompleted);//发送下载广播	
	}
	
	/**
	 * 发送全部暂停广播{@link DownloadConstants#ACTION_DOWNLOAD_ALLSTOPPED DownloadConstants.ACTION_DOWNLOAD_ALLSTOPPED}。
	 * @return void
	 */
	public void sendAllStoppedBroadcast(){
		// Same bare form as the all-removed broadcast; only the action string differs.
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ALLSTOPPED);		
		
		context.sendBroadcast(onCompleted);//发送全部暂停广播	
	}
	
	/**
	 * 发送全部重启(重置)广播{@link DownloadConstants#ACTION_DOWNLOAD_ALLRESET DownloadConstants.ACTION_DOWNLOAD_ALLRESET}。
	 * @return void
	 */
	public void sendAllResetBroadcast(){
		Intent onCompleted = new Intent();
		onCompleted.setAction(DownloadConstants.ACTION_DOWNLOAD_ALLRESET);		
		
		context.sendBroadcast(onCompleted);//发送全部重启广播	
	}

}
