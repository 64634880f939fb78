/*
 * Holds the views of one latest-app row and serves as both its click handler and its
 * DownloadManager2 listener. LatestAppAdapter.bindItem sets item and downloadUrl and registers the
 * holder. State callbacks restyle the progress button. Clicks go either to the adapter's listener
 * or to the current state's action.
 */
package app;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.setting.view.tab.app.v2.download.AppStateProgressBtn;

final class LatestAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DownloadStateListener {

    final LatestAppAdapter adapter;
    final ImageView logoView;
    final TextView titleView;
    final AppStateProgressBtn progressButton;
    long idleTime;
    long downloadStartTime;
    String downloadUrl;
    NetAppItem item;

    LatestAppViewHolder(LatestAppAdapter adapter, View itemView, ImageView logoView, TextView titleView, AppStateProgressBtn progressButton) {
        super(itemView);
        this.adapter = adapter;
        this.logoView = logoView;
        this.titleView = titleView;
        this.progressButton = progressButton;
        this.progressButton.setOnClickListener(this);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onStateChanged(DownloadState state) {
        // PENDING updates are ignored. For every other state, the button's current progress and
        // text are carried into the new state so they survive the switch.
        if (state != DownloadState.PENDING) {
            String buttonText = "";
            int progress = progressButton.getState().getProgress();
            String txt = progressButton.getState().getText();
            state.setProgress(progress);
            if (state == DownloadState.DOWNLOADING) {
                downloadStartTime = System.currentTimeMillis();
                buttonText = adapter.context.getResources().getString(
                        R.string.setting_app_recommend_download_pause_text);
            } else if (state == DownloadState.PAUSED) {
                buttonText = adapter.context.getResources().getString(
                        R.string.setting_app_recommend_download_stop_text);
            } else if (state == DownloadState.NORMAL) {
                idleTime = System.currentTimeMillis();
            }
            // Only downloading and paused produce a label. Other states keep the previous text in
            // the state object, while the button itself is given the empty label.
            if (!TextUtils.isEmpty(buttonText)) {
                state.setText(buttonText);
            } else {
                state.setText(txt);
            }
            progressButton.setButtonText(buttonText, ConvertUtils.convertDipOrPx(adapter.context, 14), -1);
            progressButton.setState(state);
        }
    }

    @Override
    public void onProgressChanged(float progress) {
        progressButton.setProgress((int)progress);
        // Progress is also written to the button's current state, so a later onStateChanged
        // carries it over.
        progressButton.getState().setProgress((int)progress);
    }

    @Override
    public void onClick(View v) {
        // A tap on the row passes the item to the listener. A tap on the button runs whatever
        // action its current state defines.
        if (v == itemView) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onItemDownload(item, adapter.pageName);
            }
        } else if (v == progressButton) {
            progressButton.getState().performAction(item, adapter.downloadController,
                    adapter.pageName);
        }
    }
}
