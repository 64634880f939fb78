/*
 * Lists every download known to DownloadManager in an expandable list and keeps each row's
 * DownloadInfo in step with download broadcasts. onStart registers the receiver, sets every
 * download's visibility to false and reloads the list; onStop unregisters and sets visibility back
 * to true. Touches on a row's controls arrive through onItemAction. Depending on the control and
 * the item's status, it opens a finished package for install, asks for delete confirmation, or
 * restarts, resumes or pauses the download, logging some actions for type 8 items. Only one dialog
 * is kept in the dialog field, and onDestroy dismisses it.
 */
package com.iflytek.inputmethod.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.iflytek.download.DownloadInfo;
import com.iflytek.download.DownloadManager;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.install.InstallManager;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.logcollection.LogUtils;
import com.iflytek.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class DownloadActivity extends Activity implements DownloadItemListener
{

	/**
	 * Built once in onCreate with eleven actions, eight per-download ones and three bulk ones, and
	 * used each time onStart registers the receiver.
	 */
	private IntentFilter intentFilter;
	
	/**
	 * Replaced on every loadDownloadList call and null before the first one; updateDownloadInfo
	 * changes its items in place rather than replacing them.
	 */
	ArrayList downloadInfos;
	ExpandableListView listView;
	DownloadAdapter adapter;
	
	AlertDialog dialog;
	
	int lastGroup = -1;

	/**
	 * Receives the broadcasts matched by intentFilter, but only between onStart and onStop, when
	 * it is registered.
	 */
	private BroadcastReceiver receiver = new DownloadReceiver(this);

	static Drawable getAppIcon(DownloadActivity activity, String name, String path)
	{
		Drawable drawable = InstallManager.getInstance(activity).getIcon(name, path);
		// Falls back to a bundled drawable resource when InstallManager has no icon for this name
		// and path.
		return drawable == null ? activity.getResources().getDrawable(2130837643) : drawable;
	}

	static void logDownloadCancel(DownloadInfo info)
	{
		// Only type 8 downloads write a cancel log entry; the other types return without logging.
		if(info.getType() == 8)
		{
			TreeMap<String, String> determineMap = new TreeMap<String, String>();
			determineMap.put("key_oplog_action", "DownloadApp_Third_Cancle");
			determineMap.put("key_oplog_append", buildLogAppend(info));
			IFlyLogger.collect(8, determineMap);
		}
	}

	// 根据下载广播更新列表中对应的下载信息
	static void updateDownloadInfo(DownloadActivity activity, Intent intent)
	{
		// The list is null before onStart loads it, or when queryAll returned null.
		if(activity.downloadInfos == null)
		{
			return;
		}

		// An intent without an "id" extra yields -1, which matches no item unless one has id -1;
		// the first item with a matching id wins.
		long id = intent.getLongExtra("id", -1L);
		DownloadInfo info = null;
		Iterator iterator = activity.downloadInfos.iterator();
		while(iterator.hasNext())
		{
			DownloadInfo item = (DownloadInfo) iterator.next();
			if(item != null && id == item.getId())
			{
				info = item;
				break;
			}
		}

		if(info != null)
		{
			String action = intent.getAction();
			// Only "started" carries a file path and only "error" carries an error code. Every
			// matched action then overwrites status, url and both byte counts, so a missing extra
			// becomes -1, or null for the url.
			if("com.iflytek.download.started".equals(action))
			{
				info.setFilePath(intent.getStringExtra("file_path"));
			}
			else if("com.iflytek.download.error".equals(action))
			{
				info.setErrorCode(intent.getIntExtra("error_code", -1));
			}
			info.setStatus(intent.getIntExtra("status", -1));
			info.setUrl(intent.getStringExtra("url"));
			info.setTotleBytes(intent.getLongExtra("total_length", -1L));
			info.setCurrentBytes(intent.getLongExtra("current_length", -1L));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(2130903041);

		intentFilter = new IntentFilter();
		intentFilter.addAction("com.iflytek.download.started");
		intentFilter.addAction("com.iflytek.download.error");
		intentFilter.addAction("com.iflytek.download.waiting");
		intentFilter.addAction("com.iflytek.download.pendding");
		intentFilter.addAction("com.iflytek.download.stopped");
		intentFilter.addAction("com.iflytek.download.finished");
		intentFilter.addAction("com.iflytek.download.removed");
		intentFilter.addAction("com.iflytek.download.running");

		intentFilter.addAction("com.iflytek.download.allremoved");
		intentFilter.addAction("com.iflytek.download.allstopped");
		intentFilter.addAction("com.iflytek.download.allreset");

		listView = (ExpandableListView) findViewById(R.id.list);

		// A null group indicator removes the list's default expand arrow.
		listView.setGroupIndicator(null);
		adapter = new DownloadAdapter(this);
		adapter.setItemListener(this);

		listView.setAdapter(adapter);

		listView.setOnGroupClickListener(new GroupClickListener(this));
	}
	
	final void collapseGroup(int groupPosition)
	{
		// Does nothing before onCreate has set listView, or when the group is already collapsed.
		if(listView != null && listView.isGroupExpanded(groupPosition))
		{
			listView.collapseGroup(groupPosition);
		}
	}
	
	private static void restartDownload(DownloadInfo info)
	{
		// A download with status 2 is left alone: no log entry and no restart.
		if(info.getStatus() != 2)
		{
			if(info.getType() == 8)
			{
				TreeMap<String, String> determineMap = new TreeMap<String, String>();
				determineMap.put("key_oplog_action", "DownloadApp_Restart");
				determineMap.put("key_oplog_append", buildLogAppend(info));
				IFlyLogger.collect(8, determineMap);
			}
			
			DownloadManager.getInstance().restart(info.getId());
		}
	}

	/**
	 * Builds "url:" plus the URL filtered by LogUtils.patternFilter, then SEPARATOR, then
	 * "status:" and the status. A status of 3, for example, ends the string with "status:3".
	 */
	static String buildLogAppend(DownloadInfo info)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("url:");
		sb.append(LogUtils.patternFilter(info.getUrl()));
		sb.append(DownloadOriginTags.SEPARATOR);
		sb.append("status:");
		sb.append(info.getStatus());
		return sb.toString();
	}
		
	/**
	 * Updated on every showConfirmDialog call, even when the showing dialog is kept.
	 */
	DownloadInfo selectedInfo;
	
	private void showConfirmDialog(final DownloadInfo info, int groupPosition)
	{
		selectedInfo = info;
		
		// Only one confirm dialog is shown at a time. While one is up, a new request only updates
		// selectedInfo, and the visible dialog's retry listener keeps the info and group it was
		// built with.
		if(dialog == null || !dialog.isShowing())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131428078);
			builder.setMessage(2131428079);
			builder.setPositiveButton(2131427996, new RetryClickListener(this, info, groupPosition));
			builder.setNegativeButton(2131427994, new CancelClickListener(this));
			
			dialog = builder.create();
			dialog.show();
			dialog.setOnDismissListener(new DialogDismissListener2(this));
		}
	}
	
	final void loadDownloadList()
	{
		// The dialog field is reused here, so onDestroy dismisses whichever dialog was created
		// last. The adapter is notified even when the list is empty.
		downloadInfos = DownloadManager.getInstance().queryAll();
		
		if(downloadInfos == null || downloadInfos.isEmpty())
		{
			DebugLog.d("DownloadActivity", "download info list is empty");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131427666);
			builder.setMessage(getString(2131427687));
			builder.setPositiveButton(2131427996, new EmptyListClickListener(this));
			builder.setOnCancelListener(new EmptyListCancelListener2(this));
			
			dialog = builder.create();
			dialog.show();			
		}
		
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Must pair with the registration in onStart. Broadcasts missed while stopped are covered
		// by the reload in onStart.
		unregisterReceiver(receiver);
		DownloadManager.getInstance().changeAllVisibility(true);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		registerReceiver(receiver, intentFilter);
		DownloadManager.getInstance().changeAllVisibility(false);
		loadDownloadList();
	}
	
	@Override
	public void onDestroy()
	{
		// Dismisses a dialog that is still showing before the activity is destroyed.
		if(dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		
		super.onDestroy();
	}

	@Override
	public final boolean onItemAction(View view, MotionEvent event, DownloadInfo info, int groupPosition)
	{
		// DOWN highlights the touched view and CANCEL clears the highlight. UP clears it and then
		// acts on the view id.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundColor(getResources().getColor(2131230768));
			break;

		case MotionEvent.ACTION_UP:
			view.setBackgroundColor(0);
			
			long id = view.getId();
			
			if(R.id.action_install == id)
			{
				// Launches the package installer only for status 3 and types 3 or 8, by viewing
				// the file path as an APK. The group collapses even when nothing is launched.
				if(info.getStatus() == 3)
				{
					if(info.getType() == 3 || info.getType() == 8)
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(Uri.parse("file://" + info.getFilePath()),
								"application/vnd.android.package-archive");
						startActivity(intent);
					}
				}
				
				collapseGroup(groupPosition);
			}
			else if(R.id.action_delete == id)
			{				
				showConfirmDialog(info, groupPosition);
			}
			else if(R.id.action_retry == id)
			{
				restartDownload(info);
				
				collapseGroup(groupPosition);
			}
			else if(R.id.status_icon == id)
			{
				// The status icon's tag picks the action: FINISHED asks for confirmation, STOPPED
				// resumes (logged for type 8), ERROR restarts, and RUNNING pauses. Any other tag
				// does nothing.
				String tag = (String) view.getTag();
				
				if("STATUS_FINISHED".equals(tag))
				{
					showConfirmDialog(info, groupPosition);
				}
				else if("STATUS_STOPPED".equals(tag))
				{
					if(info.getType() == 8)
					{
						TreeMap<String, String> determineMap = new TreeMap<String, String>();
						determineMap.put("key_oplog_action", "DownloadApp_Resume");
						determineMap.put("key_oplog_append", buildLogAppend(info));
						IFlyLogger.collect(8, determineMap);
					}
					
					DownloadManager.getInstance().resume(info.getId());
				}
				else if("STATUS_ERROR".equals(tag))
				{
					restartDownload(info);
				}
	            else if("STATUS_RUNNING".equals(tag))
	            {
					DownloadManager.getInstance().pause(info.getId());
	            }
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundColor(0);
			break;
		}

		// Returns true for every event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
