/*
 * Holds one app row's views and the app and download URL it is bound to.
 * SectionAdapter.bindAppItem fills these and registers the holder for download events under
 * downloadUrl, unregistering the old URL first. Download callbacks drive the action button's
 * state, label and progress, while taps go either to the adapter's listener or to the button's
 * current state.
 */
package app;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.setting.view.tab.app.v2.download.AppStateProgressBtn;

final class AppItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, DownloadStateListener {

    final ImageView logoView;
    final TextView nameView;
    final TextView downloadCountView;
    final TextView sizeView;
    final TextView descriptionView;
    final AppStateProgressBtn actionButton;

    // State
    String downloadUrl;
    NetAppItem appItem;
    /**
     * Wall-clock times (System.currentTimeMillis) of the last switch to DOWNLOADING and to NORMAL,
     * both written only by onStateChanged.
     */
    long downloadStartTime;
    long idleTime;
    
    final SectionAdapter adapter;

    AppItemViewHolder(SectionAdapter adapter, View itemView, ImageView logoView,
                      TextView nameView, TextView downloadCountView, TextView sizeView,
                      TextView descriptionView, AppStateProgressBtn actionButton) {
        super(itemView);
        this.adapter = adapter;
        this.logoView = logoView;
        this.nameView = nameView;
        this.downloadCountView = downloadCountView;
        this.sizeView = sizeView;
        this.descriptionView = descriptionView;
        this.actionButton = actionButton;
        
        // One listener serves both the button and the whole row; onClick tells them apart by
        // identity.
        actionButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onStateChanged(DownloadState state) {
        if (state == DownloadState.PENDING) {
            return;
        }
        String text = "";
        int progress = actionButton.getState().getProgress();
        String originalState = actionButton.getState().getText();
        // The new state inherits the button's current progress, e.g. moving from DOWNLOADING at 40
        // to PAUSED still shows 40.
        state.setProgress(progress);
        if (state == DownloadState.DOWNLOADING) {
            downloadStartTime = System.currentTimeMillis();
            text = adapter.context.getResources().getString(ClassDictStrings.setting_app_recommend_download_pause_text);
        } else if (state == DownloadState.PAUSED) {
            text = adapter.context.getResources().getString(ClassDictStrings.setting_app_recommend_download_stop_text);
        } else if (state == DownloadState.NORMAL) {
            idleTime = System.currentTimeMillis();
        }
        // For NORMAL the text is empty: the state keeps the old text, but the label below is set
        // to the empty string.
        if (!TextUtils.isEmpty(text)) {
            state.setText(text);
        } else {
            state.setText(originalState);
        }
        actionButton.setLabel(text,
                ConvertUtils.convertDipOrPx(adapter.context, 14), Color.WHITE);
        actionButton.setState(state);
    }

    @Override
    public void onProgressChanged(float progress) {
        // Truncated, e.g. 42.9 becomes 42; it is also stored on the current state so the next
        // onStateChanged carries it over.
        actionButton.setProgress((int)progress);
        actionButton.getState().setProgress((int)progress);
    }


    @Override
    public void onClick(View view) {
        // statPage is read at click time, so setStatPage affects later clicks.
        if (view == itemView) {
            if (null != adapter.itemListener) {
                adapter.itemListener.onItemClick(appItem, adapter.statPage);
            }
        } else if (view == actionButton) {
            actionButton.getState().performAction(appItem, adapter.downloadInfoProvider,
                    adapter.statPage);
        }
    }
}
