/*
 * Runs an in-app upgrade through three dialogs: an offer showing the new version and download
 * size, a progress dialog with pause/resume and cancel, and a checksum-failure dialog with retry.
 * Downloads run in OnlineUpgradeTask instances that get this activity as their callback, and the
 * task reports progress, failure, success and a wrong MD5 through the UpdateDownloadInfo methods.
 * Each of those hops onto the UI thread before touching dialogs or views. The current dialog id
 * lives in the static now_dialog, which onCreateDialog sets and onResume, onConfigurationChanged
 * and the progress callback read to decide what to rebuild. The progress dialog's views are held
 * in fields that exist only once that dialog has been created, so the callbacks null-check them.
 */
package com.oppo.upgrade.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.upgrade.task.OnlineUpgradeTask;
import com.oppo.upgrade.task.UploadStatisticsTask;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

public class UpgradeDialog extends Activity implements OnlineUpgradeTask.UpdateDownloadInfo{

	/**
	 * Ids passed to showDialog and removeDialog and switched on in onCreateDialog.
	 */
	private static final int DIALOG_UPGRADE = 1;
	private static final int DIALOG_SUBMITING = 2;
	private static final int DIALOG_WRONGMD5 = 3;

	/**
	 * Static, so the recorded dialog outlives this activity instance and is shared by every
	 * instance.
	 */
	private static int now_dialog = DIALOG_UPGRADE;
	Context ctx;
	/**
	 * Replaced by each startDownloadTask call, so stopDownload and the doingRequest checks always
	 * act on the most recent task.
	 */
	OnlineUpgradeTask task;
	private ProgressBar pbBar;
	private TextView tvHint;
	private TextView tvNotice;
	private TextView tvTitle;
	/**
	 * True while the progress dialog's first button is in resume state. It is set by a pause or a
	 * download failure and reset to false whenever the progress dialog is built.
	 */
	private static boolean pauseFlag = false;
	Button pauseButton;
	Button cancelButton;
	/**
	 * Read from the intent each time any dialog is created; downloads here are always started with
	 * flag 0.
	 */
	int upgradeFlag = -1;
	private NotificationManager mNotificationMgr;
	/**
	 * Kept so onConfigurationChanged can retitle the progress dialog.
	 */
	Dialog dialogSubmmiting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ctx = UpgradeDialog.this;
		mNotificationMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Static field, so the most recently created UpgradeDialog sets it for all tasks.
		OnlineUpgradeTask.mainActivityClass = this.getClass();// 设置默认启动的activity
		// A failure to show the dialog is swallowed, so creation still reaches the task
		// construction below and task is non-null for the click handlers and
		// onConfigurationChanged.
		try{
			showDialog(DIALOG_UPGRADE);
		}catch(Exception e){

		}

		// 在线升级任务
		task = new OnlineUpgradeTask(getApplicationContext(), 0, UpgradeDialog.this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Only when the progress dialog is current and its views exist are its texts reapplied
		// from resources. A download_status of 1 gets the paused labels; any other value gets the
		// downloading labels.
		if ((now_dialog == DIALOG_SUBMITING && dialogSubmmiting != null && pauseButton != null && cancelButton != null)) {
			dialogSubmmiting.setTitle(getApplicationContext().getString(GetResource.getStringResource(getApplicationContext(), "upgrade_dialog_force_upgrade_title")));
			// 下载已暂停
			if (task.download_status == 1) {
				mNotificationMgr.cancel(10011);
				pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
				tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
				tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
			} else {
				pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
				tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
				tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
			}
			cancelButton.setText(GetResource.getStringResource(ctx, "upgrade_download_cancel"));

		}
		// The labels are updated before the call to super.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Util.debugMsg("createDilaog:" + id);
		// Defaults to 0 when the extra is absent.
		upgradeFlag = getIntent().getIntExtra("upgradeFlag", 0);// 获取升级标志

		// Read for every dialog id, but only the upgrade offer displays it.
		String msg = PrefUtil.getUpgradeComment(UpgradeDialog.this);
		Dialog dialog;
		LayoutInflater factory = LayoutInflater.from(UpgradeDialog.this);
		switch (id) {
			case DIALOG_UPGRADE :// 询问是否进行升级dialog
				// Each case records its id in now_dialog as the dialog is built.
				now_dialog = DIALOG_UPGRADE;
				View viewUpgrade = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_upgrade"), null);
				TextView tvMsg = (TextView) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
				ImageView ivIcon = (ImageView) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_iv_icon"));
				TextView tvName = (TextView) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_appname"));
				TextView tvSize = (TextView) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_size"));
				TextView tvVersion = (TextView) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_version"));
				Button btnUpgrade = (Button) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_btn_upgrade"));
				Button btnLater = (Button) viewUpgrade.findViewById(GetResource.getIdResource(ctx, "upgrade_btn_later"));

				ivIcon.setImageDrawable(Util.getAppIcon(ctx));
				tvName.setText(ctx.getApplicationInfo().loadLabel(getPackageManager()));
				String size = "";
				// When a patch download applies, the patch size is shown; otherwise the full APK
				// size is shown. Both are formatted by Util.getSizeString.
				if(Util.isDownloadPatchFile(ctx)){
					size = Util.getSizeString(PrefUtil.getPatchFileSize(ctx));
				}else{
					size = Util.getSizeString(PrefUtil.getNewApkFileSize(ctx));
				}
				tvSize.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_upgrade_size"), size));
				tvVersion.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_version"), PrefUtil.getNewVersionName(ctx)));
				btnUpgrade.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						//判断sdcard空间是否够用， 不够用提示
						if(!Util.hasEnoughMusicSpace()){
							Util.shortToast(ctx, GetResource.getStringResource(getApplicationContext(), "upgrade_no_enough_space"));
							removeDialog(DIALOG_UPGRADE);
							showDialog(DIALOG_UPGRADE);
						}else{
							try {
								// The offer is removed only after the download and statistics
								// tasks start; the first progress callback then brings up the
								// progress dialog. If anything throws, the trace is printed and
								// the offer stays.
								startDownloadTask(0);
								UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
								stask.execute();
								removeDialog(DIALOG_UPGRADE);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				});
				
				btnLater.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Declining here, or cancelling with back below, clears both notifications
						// and closes the activity.
						mNotificationMgr.cancel(19191);
						mNotificationMgr.cancel(10011);
						finish();
					}
				});

				tvMsg.setText(msg);
				dialog = new AlertDialog.Builder(UpgradeDialog.this).setView(viewUpgrade).setOnCancelListener(new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						mNotificationMgr.cancel(19191);
						mNotificationMgr.cancel(10011);
						finish();
					}
				}).create();
				break;

			case DIALOG_SUBMITING :// 显示下载进度的dialog
				now_dialog = DIALOG_SUBMITING;
				// A freshly built progress dialog always starts in the downloading state.
				pauseFlag = false;
				View textEntryViewSubmiting = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_download_progress"), null);
				pbBar = (ProgressBar) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_pb_dailog"));
				tvHint = (TextView) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
				// Starts from the saved percentage so a rebuilt dialog shows prior progress before
				// the next callback arrives.
				tvHint.setText(PrefUtil.getDownloadProgress(ctx) + "%");
				tvHint.setVisibility(View.VISIBLE);

				tvNotice = (TextView) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_notice"));
				tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
				tvTitle = (TextView) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_dialog_title"));
				tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));

				pauseButton = (Button) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_download_pause"));
				cancelButton = (Button) textEntryViewSubmiting.findViewById(GetResource.getIdResource(ctx, "upgrade_download_cancel"));
				pauseButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(task.doingRequest){
							//当需要征求用户中心同意升级或者在验证升级包的时候不在接受暂停的操作
						}else{
							if (!pauseFlag) {
								// 暂停升级
								mNotificationMgr.cancel(10011);
								// Pausing stops the current task. Resuming below does not restart
								// it; it builds and runs a new task through startDownloadTask.
								task.stopDownload();
								pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
								tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
								tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
								pauseFlag = true;
							} else {
								// 恢复升级
								pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
								tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
								tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
								pauseFlag = false;
								startDownloadTask(0);
							}
						}
					}
				});

				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(task.doingRequest){
							//当需要征求用户中心同意升级或者在验证升级包的时候不在接受删除操作
						}else{
							// The task is stopped before the notifications are cleared and the
							// activity finishes.
							task.stopDownload();
							mNotificationMgr.cancel(19191);
							mNotificationMgr.cancel(10011);
							finish();
						}
					}
				});


				AlertDialog.Builder builderSubmmiting = new AlertDialog.Builder(UpgradeDialog.this).setView(textEntryViewSubmiting);
				builderSubmmiting.setCancelable(false);//不允许点击返回按钮关闭下载对话框
				dialogSubmmiting = builderSubmmiting.create();
				dialog = dialogSubmmiting;
				break;

			case DIALOG_WRONGMD5:
				now_dialog = DIALOG_WRONGMD5;
				View textEntryViewWrongMD5 = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_text"), null);
				TextView tvHintWrongMD5 = (TextView) textEntryViewWrongMD5.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
				tvHintWrongMD5.setText(GetResource.getStringResource(getApplicationContext(), "upgrade_error_md5"));
				dialog = new AlertDialog.Builder(UpgradeDialog.this).setTitle(GetResource.getStringResource(getApplicationContext(), "upgrade_fail")).setView(textEntryViewWrongMD5)
				.setPositiveButton(GetResource.getStringResource(getApplicationContext(), "upgrade_retry"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Both dialogs are removed without showing another, so the screen is empty
						// until the first progress callback shows the progress dialog.
						startDownloadTask(0);
						try {
							UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
							stask.execute();
							removeDialog(DIALOG_UPGRADE);
							removeDialog(DIALOG_WRONGMD5);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).setNegativeButton(GetResource.getStringResource(getApplicationContext(), "upgrade_download_cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						mNotificationMgr.cancel(19191);
						mNotificationMgr.cancel(10011);
						finish();
					}
				}).create();
				break;

			default :
				// Unknown ids fall through to the Activity default.
				dialog = super.onCreateDialog(id);// 调用父类的onCreateDialog(id);，或者，如果当前Activity没继承什么子类，直接返回null;
				break;
		}
		return dialog;
	}

	/**
	* 开始下载
	*/
	private void startDownloadTask(int upgradeFlag) {
		// The previous task reference is dropped here, so later stopDownload calls reach only this
		// new task.
		task = new OnlineUpgradeTask(getApplicationContext(), upgradeFlag, UpgradeDialog.this);
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		
		try{
			// For the offer or the MD5 dialog, the progress dialog and the target dialog are
			// removed and the target is shown fresh. When the progress dialog is current, nothing
			// is rebuilt and it stays as it is.
			if (now_dialog == DIALOG_UPGRADE) {
				removeDialog(DIALOG_SUBMITING);
				removeDialog(DIALOG_UPGRADE);
				showDialog(DIALOG_UPGRADE);
			}
			else if (now_dialog == DIALOG_WRONGMD5) {
				removeDialog(DIALOG_SUBMITING);
				removeDialog(DIALOG_WRONGMD5);
				showDialog(DIALOG_WRONGMD5);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onResume();
	}


	@Override
	public void updateDownloadProgress(final long progress) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The first progress report after a start swaps the offer or MD5 dialog for the
				// progress dialog. Creating it sets now_dialog, so later reports only update the
				// views.
				if (now_dialog != DIALOG_SUBMITING) {
					removeDialog(DIALOG_UPGRADE);
					removeDialog(DIALOG_WRONGMD5);
					showDialog(DIALOG_SUBMITING);
				}
				if (tvHint != null) {
					tvHint.setVisibility(View.VISIBLE);
					// For example, progress 42 shows "42%" and sets the bar to 42 through the int
					// cast.
					tvHint.setText(progress + "%");
				}
				if (pbBar != null)
					pbBar.setProgress((int) progress);
			}
		});
	}

	@Override
	public void downloadFail() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Puts the progress dialog into resume state, so the next press of its first
				// button starts a new task.
				pauseFlag = true;
				mNotificationMgr.cancel(10011);
				if (pauseButton != null) {
					pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
				}
				if (tvNotice != null) {
					tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_fail"));
					// tvTitle is set under the tvNotice check because both are assigned together
					// when the progress dialog is built.
					tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title_fail"));
				}
			}
		});
	}

	@Override
	public void downloadSuccess() {
		// Only resets the recorded dialog; nothing is shown or removed here, so the next onResume
		// brings back the upgrade offer.
		now_dialog = DIALOG_UPGRADE;
	}

	@Override
	public void wrongMD5() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both other dialogs are dropped first so only the retry dialog remains, and
				// showDialog sets now_dialog through onCreateDialog.
				removeDialog(DIALOG_UPGRADE);
				removeDialog(DIALOG_SUBMITING);
				showDialog(DIALOG_WRONGMD5);
			}
		});
	}
	
}
