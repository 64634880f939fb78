/*
 * Drives a forced-upgrade screen whose whole UI is one of three managed dialogs: the upgrade
 * prompt, the download-progress dialog and the MD5-failure dialog. onCreate shows the prompt.
 * Choosing upgrade starts an OnlineUpgradeTask, and the task's progress, failure and wrong-MD5
 * callbacks are posted to the UI thread to swap dialogs and update the progress views. The static
 * now_dialog records which dialog was last built or marked current. onResume and
 * onConfigurationChanged read it to rebuild or refresh that dialog. Every cancel path clears
 * notifications 19191 and 10011, calls the static cancelCallBack if it is set, and finishes the
 * activity.
 */
package com.oppo.upgrade.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;
import com.oppo.upgrade.task.OnlineUpgradeTask;
import com.oppo.upgrade.task.UploadStatisticsTask;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

/**
 * 该对话框在系统需要强制升级的时候弹出。该对话框将根据用户的操作决定是否下载数据。
 * 如果用户选择下载，该对话框将附带包含更新下载进度的信息。
 * 
 */
public class ForceUpgradeDialog extends Activity implements OnlineUpgradeTask.UpdateDownloadInfo
{
    /**
     * 对话框Id
     */
    private static final int DIALOG_UPGRADE = 1;

    private static final int DIALOG_SUBMITING = 2;

    private static final int DIALOG_WRONGMD5 = 3; // 验证MD5错误时，弹出的对话框

    /**
     * Static, so it is shared across instances and outlives this activity; each cancel path
     * invokes it only when it is non-null.
     */
    public static ForceUpgradeCancelCallBack cancelCallBack; // 取消强制升级时的回调接口

    private ProgressBar pbBar; // 用于显示下载进度的进度条

    private TextView tvHint; // 显示下载进度的百分比

    Button cancelButton; // 取消更新

    Button pauseButton; // 暂停和继续更新

    private TextView tvNotice; // 下载状态提示

    private TextView tvTitle; // 下载对话框的标题

    /**
     * Replaced on every start, resume or retry by startDownloadTask. The instance made in onCreate
     * is never executed, but its doingRequest and download_status fields are read until the first
     * replacement.
     */
    OnlineUpgradeTask task; // 升级任务

    Context ctx; // 上下文环境

    Dialog dialogSubmmiting; // 当前正在更新对话框

    Dialog dialogWrongMd5; // MD5校验失败对话框

    /**
     * Static and initially DIALOG_UPGRADE. Each onCreateDialog case sets it when that dialog is
     * built, and downloadSuccess sets it back to DIALOG_UPGRADE.
     */
    private static int now_dialog = 1; // 当前弹出的升级对话框

    /**
     * Pause toggle: false means downloading, true means paused. It is reset to false whenever the
     * progress dialog is built and set to true by downloadFail, so the next tap on the button
     * resumes.
     */
    private static boolean pauseFlag = false; // 是否人工暂停更新

    private NotificationManager mNotificationMgr; // 通知管理器

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ctx = this;

        mNotificationMgr = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        OnlineUpgradeTask.mainActivityClass = this.getClass();

        // Exceptions from showing the prompt are swallowed, so the task below is still created.
        try {
			showDialog(DIALOG_UPGRADE);
		} catch (Exception e) {
			
		}
        // Created with type 0 and this activity as the callback, but not executed here; downloads
        // run only through startDownloadTask.
        task = new OnlineUpgradeTask(this.getApplicationContext(), 0, this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

        // 当切换横竖屏时，更新界面显示的相关信息
        if (now_dialog == DIALOG_SUBMITING)
        {

            // These views exist only once the progress dialog has been built, so the refresh is
            // skipped if it never was.
            if (dialogSubmmiting != null && pauseButton != null && cancelButton != null)
            {
                dialogSubmmiting.setTitle(getApplicationContext().getString(
                        GetResource.getStringResource(getApplicationContext(), "upgrade_dialog_force_upgrade_title")));
                // download_status 1 switches the button to resume and clears notification 10011;
                // any other value shows the downloading texts.
                if (task.download_status == 1)
                {
                    // 下载已经被暂停
                    mNotificationMgr.cancel(10011);
                    pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
                    tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
                    tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
                }
                else
                {
                    // 下载正在进行中
                    pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
                    tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
                    tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
                }
                cancelButton.setText(GetResource.getStringResource(ctx, "upgrade_download_cancel"));
            }

        }

        super.onConfigurationChanged(newConfig);

    }

    @Override
    public Dialog onCreateDialog(int id, Bundle args)
    {

        // The super result is discarded; each case below builds its own dialog.
        super.onCreateDialog(id, args);

        LayoutInflater factory = LayoutInflater.from(this);
        Dialog dialog = null;
        View view = null;

        switch (id)
        {
            case DIALOG_UPGRADE:
                // 显示升级对话框
                now_dialog = DIALOG_UPGRADE;

                // Layout and view ids are resolved by resource name through GetResource, so the
                // layout must contain these names for the setText calls below to work.
                view = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_upgrade"), null);
                TextView tvMsg = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
                ImageView ivIcon = (ImageView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_iv_icon"));
                TextView tvName = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_appname"));
                TextView tvSize = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_size"));
                TextView tvVersion = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_version"));
                Button btnUpgrade = (Button) view.findViewById(GetResource.getIdResource(ctx, "upgrade_btn_upgrade"));
                Button btnLater = (Button) view.findViewById(GetResource.getIdResource(ctx, "upgrade_btn_later"));

                ivIcon.setImageDrawable(Util.getAppIcon(ctx));
                tvName.setText(ctx.getApplicationInfo().loadLabel(getPackageManager()));

                String sizeStr; // 升级文件的大小
                // Shows the saved patch size when a patch download applies, otherwise the full APK
                // size.
                if (Util.isDownloadPatchFile(ctx))
                {
                    sizeStr = Util.getSizeString(PrefUtil.getPatchFileSize(ctx));
                }
                else
                {
                    sizeStr = Util.getSizeString(PrefUtil.getNewApkFileSize(ctx));
                }
               
                tvSize.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_upgrade_size"), sizeStr));
                tvVersion.setText(getString(GetResource.getStringResource(getApplicationContext(), "upgrade_version"), PrefUtil
                        .getNewVersionName(ctx)));

                btnUpgrade.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // When space is short, the prompt is removed and shown again, so
                        // onCreateDialog rebuilds it from the current preferences, and no task
                        // starts.
                        if (!Util.hasEnoughMusicSpace())
                        {
                            Util.shortToast(ctx, GetResource.getStringResource(getApplicationContext(), "upgrade_no_enough_space"));
                            removeDialog(DIALOG_UPGRADE);
                            showDialog(DIALOG_UPGRADE);
                        }
                        else
                        {
                            try
                            {
                                // The progress dialog is not shown here; the first
                                // updateDownloadProgress callback switches to it.
                                mNotificationMgr.cancel(19191);
                                startDownloadTask(0);
                                // The statistics upload runs after the download starts; an
                                // exception from either call is only printed, and the prompt
                                // stays.
                                UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
                                stask.execute();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                btnLater.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        mNotificationMgr.cancel(19191);
                        mNotificationMgr.cancel(10011);
                        if(cancelCallBack!=null)
                        	cancelCallBack.OnForceUpgradeCancel();
                        finish();
                    }
                });
                tvMsg.setText(PrefUtil.getUpgradeComment(this));

                // Not cancelable, so leaving the prompt requires one of its two buttons.
                dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
                break;

            // Download_Notice对话框
            case DIALOG_SUBMITING:

                now_dialog = DIALOG_SUBMITING;

                // A freshly built progress dialog always starts in the downloading state, so the
                // flag is reset to match the button text.
                pauseFlag = false;

                view = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_download_progress"), null);

                pbBar = (ProgressBar) view.findViewById(GetResource.getIdResource(ctx, "upgrade_pb_dailog"));

                tvHint = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
                // Starts from the saved progress, so a rebuilt dialog shows the last percentage
                // before the next callback arrives.
                tvHint.setText(PrefUtil.getDownloadProgress(ctx) + "%");

                tvHint.setVisibility(View.VISIBLE);

                tvNotice = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_notice"));
                tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));

                tvTitle = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_dialog_title"));
                tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));

                pauseButton = (Button) view.findViewById(GetResource.getIdResource(ctx, "upgrade_download_pause"));

                cancelButton = (Button) view.findViewById(GetResource.getIdResource(ctx, "upgrade_download_cancel"));

                pauseButton.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        // Taps are ignored while the task reports doingRequest.
                        if (!task.doingRequest)
                        {
                            // The first tap (flag false) stops the task and shows the resume text.
                            // The next tap restores the downloading texts and starts a new type-0
                            // task instead of the stopped one.
                            if (pauseFlag == false)
                            {
                                task.stopDownload();
                                mNotificationMgr.cancel(10011);
                                pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
                                tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_pause"));
                                tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
                                pauseFlag = true;
                            }
                            else
                            {
                                pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_pause"));
                                tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing"));
                                tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title"));
                                pauseFlag = false;
                                startDownloadTask(0);
                            }
                        }

                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Ignored while a request is in progress; otherwise it stops the task
                        // before running the same cancel steps as the prompt's later button.
                        if (!task.doingRequest)
                        {
                            task.stopDownload();
                            mNotificationMgr.cancel(19191);
                            mNotificationMgr.cancel(10011);
                            if(cancelCallBack!=null)
                            	cancelCallBack.OnForceUpgradeCancel();
                            finish();
                        }

                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(view);
                builder.setCancelable(false);
                // Kept in a field so onConfigurationChanged can set its title again.
                dialogSubmmiting = builder.create();

                dialog = dialogSubmmiting;

                break;

            case DIALOG_WRONGMD5:

                now_dialog = DIALOG_WRONGMD5;

                view = factory.inflate(GetResource.getLayoutResource(ctx, "upgrade_alert_dialog_text"), null);
                TextView tvMd5Hint = (TextView) view.findViewById(GetResource.getIdResource(ctx, "upgrade_tv_hint"));
                tvMd5Hint.setText(GetResource.getStringResource(getApplicationContext(), "upgrade_error_md5"));

                dialog = new AlertDialog.Builder(this).setTitle(
                        GetResource.getStringResource(getApplicationContext(), "upgrade_fail")).setView(view).setPositiveButton(
                        GetResource.getStringResource(getApplicationContext(), "upgrade_retry"),
                        new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1)
                            {
                                // Retry starts a new task first. It then uploads statistics and
                                // drops the cached prompt and failure dialogs so they are rebuilt
                                // if shown again.
                                startDownloadTask(0);
                                try
                                {
                                    UploadStatisticsTask stask = new UploadStatisticsTask(ctx);
                                    stask.execute();
                                    removeDialog(DIALOG_UPGRADE);
                                    removeDialog(DIALOG_WRONGMD5);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            }
                        }).setNegativeButton(
                        GetResource.getStringResource(getApplicationContext(), "upgrade_download_cancel"),
                        new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1)
                            {

                                mNotificationMgr.cancel(19191);
                                mNotificationMgr.cancel(10011);
                                if(cancelCallBack!=null)
                                	cancelCallBack.OnForceUpgradeCancel();
                                finish();
                            }

                        }).create();

                break;

            default:
                // Any other id falls back to the one-argument super method.
                dialog = super.onCreateDialog(id);

        }

        return dialog;
    }

    @Override
    public void onDestroy()
    {

        super.onDestroy();
    }

    @Override
    public void onResume()
    {

        // Exceptions while swapping dialogs are printed, so super.onResume still runs.
        try
        {
            // Only the prompt and failure states are rebuilt here. Removing the cached dialogs
            // first makes showDialog call onCreateDialog again; in the downloading state nothing
            // changes.
            if (now_dialog == DIALOG_UPGRADE)
            {
                // 若重新显示此Activity,显示更新确认对话框
                removeDialog(DIALOG_SUBMITING);
                removeDialog(DIALOG_UPGRADE);
                showDialog(DIALOG_UPGRADE);
            }
            else if (now_dialog == DIALOG_WRONGMD5)
            {
                removeDialog(DIALOG_SUBMITING);
                removeDialog(DIALOG_WRONGMD5);
                showDialog(DIALOG_WRONGMD5);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onResume();
    }

    private void startDownloadTask(int type)
    {
        // Each call replaces the task with a new instance and executes it; every caller passes
        // type 0.
        task = new OnlineUpgradeTask(getApplicationContext(), type, this);
        task.execute();
    }

    @Override
    public void updateDownloadProgress(final long progress)
    {
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {

                // 隐藏更新确定对话框
                if (now_dialog != DIALOG_SUBMITING)
                {
                    // When the prompt or failure dialog is current, this swaps to the progress
                    // dialog; building it sets now_dialog, so later callbacks only update views.
                    removeDialog(DIALOG_UPGRADE);
                    removeDialog(DIALOG_WRONGMD5);
                    showDialog(DIALOG_SUBMITING);
                }
                if (tvHint != null)
                {
                    tvHint.setVisibility(View.VISIBLE);
                    // progress serves both as the text and, cast to int, as the bar position; for
                    // example 42 gives "42%" and bar position 42.
                    tvHint.setText(progress + "%");
                }
                if (pbBar != null)
                {
                    pbBar.setProgress((int) progress);
                }
            }
        });
    }

    @Override
    public void downloadFail()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                // Puts the toggle into the paused state so the next tap starts a new task; the
                // texts change only if the progress dialog was built.
                pauseFlag = true;
                mNotificationMgr.cancel(10011);
                if (pauseButton != null)
                {
                    pauseButton.setText(GetResource.getStringResource(ctx, "upgrade_download_resume"));
                }
                if (tvNotice != null)
                {
                    tvNotice.setText(GetResource.getStringResource(ctx, "upgrade_dialog_download_fail"));
                    tvTitle.setText(GetResource.getStringResource(ctx, "upgrade_dialog_force_upgrade_title_fail"));
                }
            }
        });

    };

    @Override
    public void downloadSuccess()
    {
        // Not posted to the UI thread. It only marks the prompt as current, so the next onResume
        // rebuilds the upgrade prompt.
        now_dialog = DIALOG_UPGRADE;
    };

    @Override
    public void wrongMD5()
    {
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                // Removes the prompt and progress dialogs, then builds the failure dialog;
                // building it sets now_dialog, so onResume shows it again.
                removeDialog(DIALOG_UPGRADE);
                removeDialog(DIALOG_SUBMITING);
                showDialog(DIALOG_WRONGMD5);
            }
        });
    }

}
