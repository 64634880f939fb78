/*
 * Holds the views of one download row and turns taps into download actions. The state button reads
 * the record from the tag set during binding and acts on its status. It resumes or restarts a
 * stopped or failed download, stops a running one, or starts installing a finished file. A tap
 * elsewhere on the row toggles the checkbox, whose listener comes from the adapter. Progress
 * callbacks from the adapter's loader move both bars forward only.
 */
package app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview.AppImageView;
import com.iflytek.inputmethod.setting.view.tab.more.appdownload.AppDownloadCorBtn;

import java.io.File;

class AppDownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DownloadStateListener {

    final AppDownloadAdapter adapter; // 支持包内部使用
    AppImageView appIcon; // 支持包内部使用
    TextView titleView; // 支持包内部使用
    TextView sizeView; // 支持包内部使用
    TextView errorView; // 支持包内部使用
    ProgressBar runProgress; // 支持包内部使用
    ProgressBar stopProgress; // 支持包内部使用
    AppDownloadCorBtn stateButton;
    CheckBox checkBox; // 支持包内部使用

    /**
     * The button and the whole row both go to onClick, which tells them apart by identity.
     */
    AppDownloadViewHolder(AppDownloadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = itemView.findViewById(R.id.checkbox);
        appIcon = itemView.findViewById(R.id.download_app_ic);
        titleView = itemView.findViewById(R.id.download_app_title);
        sizeView = itemView.findViewById(R.id.download_size);
        errorView = itemView.findViewById(R.id.error_txt);
        runProgress = itemView.findViewById(R.id.download_run_progress);
        stopProgress = itemView.findViewById(R.id.download_stop_progress);
        stateButton = itemView.findViewById(R.id.state_btn);
        stateButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == stateButton) {
            Object downloadTag = v.getTag();
            DownloadObserverInfo info;
            if (downloadTag != null) {
                info = (DownloadObserverInfo) downloadTag;
                // Without a helper no action runs, including the install branches.
                if (info != null && adapter.downloadHelper != null) {
                    // Statuses not listed, such as pending, started or waiting, make the press do
                    // nothing.
                    switch (info.getStatus()) {
                        case DownloadStatus.STATUS_STOPPED: // 继续
                            // Records that report isRange resume; others restart, and
                            // restartDownload itself skips a record that is running.
                            if (info.isRange()) {
                                adapter.resumeDownload(info);
                            } else {
                                adapter.restartDownload(info);
                            }
                            break;
                        case DownloadStatus.STATUS_ERROR: // 重试
                            if (info.isRange()) {
                                adapter.resumeDownload(info);
                            } else {
                                adapter.restartDownload(info);
                            }
                            break;
                        case DownloadStatus.STATUS_RUNNING: // 暂停
                            adapter.stopDownload(info);
                            break;
                        case DownloadStatus.STATUS_INSTALLED:
                        case DownloadStatus.STATUS_INSTALLING:
                        case DownloadStatus.STATUS_FINISHED:
                            // Finished, installing and installed count as finished here. Only these file types
                            // lead to an install, and they take two different install paths.
                            switch (info.getType()) {
                                case ImeDownloadConstants.TYPE_APPLICATION:
                                case ImeDownloadConstants.TYPE_HOTWORD_DICTIONARY:
                                case ImeDownloadConstants.TYPE_RINGDIY:
                                case ImeDownloadConstants.TYPE_VERSIONUPDATE:
                                    // A missing file gives a not-found toast instead of an install
                                    // attempt.
                                    if (FileUtils.isExist(info.getFilePath())) {
                                        CommonSettingUtils.installApplication(adapter.context, info.getFilePath());
                                    } else {
                                        ToastUtils.show(adapter.context, R.string.install_package_not_found, true);
                                    }
                                    break;
                                case ImeDownloadConstants.TYPE_MMP_APPLICATION:
                                    // The null check comes first because new File with a null path
                                    // throws NullPointerException.
                                    if (info.getFilePath() == null || !new File(info.getFilePath()).exists()) {
                                        ToastUtils.show(adapter.context, R.string.install_package_not_found, true);
                                    } else {
                                        CommonSettingUtils.startInstallApp(adapter.context, info.getFilePath());
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        } else if (v == itemView) {
            // Toggling fires the adapter's checkbox listener. Outside edit mode the adapter makes
            // the row unclickable, so this branch runs only in edit mode.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Status changes are not applied here; only progress updates the row directly.
     */
    @Override
    public void onStateChanged(@Nullable DownloadState state) {

    }

    /**
     * Only moves forward: a value at or below the running bar's progress is ignored, so 40
     * followed by 35 keeps 40. Both bars get the value, so switching bar style keeps it, and the
     * float is truncated, with 42.9 giving 42.
     */
    @Override
    public void onProgressChanged(float percent) {
        if(runProgress==null|| percent <=runProgress.getProgress()){
            return;
        }
        runProgress.setProgress((int) percent);
        stopProgress.setProgress((int) percent);
    }
}
