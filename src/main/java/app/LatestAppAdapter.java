/*
 * Shows the app items of one sub-category as RecyclerView rows, each with a logo, a title and a
 * download progress button. setSubCategory must be called before the adapter is used, because
 * getItemCount and bindItem read the sub-category directly. Each bound holder registers with
 * DownloadManager2 as the listener for its item's download URL, so state and progress updates
 * reach the row itself. The DownloadStateHelper supplies live task info that can override the
 * stored state, and it also receives ad items. Every bind sends a report under the page name.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.setting.view.tab.app.v2.download.AppStateProgressBtn;
import com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview.AppImageView;

import java.util.List;

public class LatestAppAdapter extends RecyclerView.Adapter<LatestAppViewHolder> {


    Context context;
    AppClickListener clickListener;
    DownloadStateHelper downloadController;
    private DownloadManager2 downloadStateManager;

    private NetAppSubCategory subCategory;

    private StatisticsReporter reporter;
    String pageName;

    public LatestAppAdapter(Context context, DownloadManager2 downloadStateManager, DownloadStateHelper downloadController, AppClickListener clickListener, String pageName, StatisticsReporter reporter) {
        this.context = context;
        this.downloadStateManager = downloadStateManager;
        this.downloadController = downloadController;
        this.clickListener = clickListener;
        this.pageName = pageName;
        this.reporter = reporter;
    }

    public void setSubCategory(NetAppSubCategory subCategory) {
        this.subCategory = subCategory;
        notifyDataSetChanged();
        // After the full refresh, a non-empty list is also announced as an insertion starting at 0
        // and covering its size.
        final List<NetAppItem> appItemList = this.subCategory.getAppItems();
        if (appItemList != null && !appItemList.isEmpty()) {
            notifyItemRangeInserted(0, appItemList.size());
        }
    }

    /**
     * Each holder gets this adapter, so its click and state callbacks can reach the context,
     * listener, controller and page name kept here.
     */
    public LatestAppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The view is inflated without a parent, so the layout parameters set in adjustItemWidth
        // decide its size.
        View itemView = LayoutInflater.from(context).inflate(R.layout.app_latest_item_layout, null);
        adjustItemWidth(context, itemView);
        AppImageView logoView = (AppImageView) itemView.findViewById(R.id.app_latest_item_preview);
        logoView.setForegroundDrawable(context.getResources().getDrawable(
                R.drawable.setting_download_pre_image_bg));
        TextView titleView = (TextView) itemView.findViewById(R.id.app_latest_item_name);
        AppStateProgressBtn progressButton = (AppStateProgressBtn) itemView.findViewById(R.id.app_latest_item_manage);

        return new LatestAppViewHolder(this, itemView, logoView, titleView, progressButton);

    }

    /**
     * Sizes an item from the screen width in dp against a nominal 80 dp slot. Example: 360 dp
     * gives 4 slots with 40 dp left over; since 40 > 16, the item becomes 64 dp. Example: 411 dp
     * gives 5 slots with 11 dp left over; the else branch spreads (16 - 11 + 15) / 5 = 4 dp, so
     * the item is 80 - 16 - 4 = 60 dp, and the logo height is set to the same pixel value. Without
     * display metrics, the inflated layout is left as it is.
     */
    private void adjustItemWidth(Context context, View itemView) {
        DisplayMetrics displayMetrics = PhoneInfoUtils.getDisplayMetrics(context);
        if (displayMetrics != null) {
            int dpWidth = (int)(displayMetrics.widthPixels / displayMetrics.density);
            int itemWidth = 80;
            int itemCount = dpWidth / itemWidth;
            int spaceLen = dpWidth % itemWidth;
            if (Logging.isDebugLogging()) {
                Logging.i("AppHorizontalAdapter", "itemCount: " + itemCount + ", spaceLeft: " + spaceLen);
            }
            if (spaceLen > 16) {
                itemWidth = ConvertUtils.convertDipOrPx(context, itemWidth - 16);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(layoutParams);
            } else {
                int increWidth = (16 - spaceLen + 15) / itemCount;
                itemWidth = itemWidth - 16 - increWidth;
                itemWidth = ConvertUtils.convertDipOrPx(context, itemWidth);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                itemView.setLayoutParams(layoutParams);

                AppImageView logoView = itemView.findViewById(R.id.app_latest_item_preview);
                logoView.getLayoutParams().height = itemWidth;
            }
        }
    }

    @Override
    public void onBindViewHolder(LatestAppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public LatestAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindItem(final LatestAppViewHolder holder, int position) {
        final NetAppItem item = this.subCategory.getAppItems().get(position);
        // A recycled holder still listens on its previous item's URL. Removing it first stops old
        // download events from repainting the new row.
        if (!TextUtils.isEmpty(holder.downloadUrl)) {
            downloadStateManager.removeListener(holder.downloadUrl, holder);
        }
        final String downloadUrl = item.getDownloadUrl();
        ImageLoader.getWrapper().load(holder.itemView.getContext(),
                item.getLogoUrl(), R.drawable.setting_app_def_logo, holder.logoView);
        holder.titleView.setText(item.getTitle());
        // The stored state from DownloadManager2 is shown first and may be replaced below by live
        // task info.
        DownloadState state = downloadStateManager.getState(downloadUrl);
        holder.progressButton.setState(state);
        holder.progressButton.setProgress(state.getProgress());
        holder.progressButton.setButtonText(state.getText(), ConvertUtils.convertDipOrPx(context, 14), -1);
        holder.item = item;
        holder.downloadUrl = downloadUrl;
        // The holder is registered only after item and downloadUrl are set, so callbacks for this
        // URL find the matching item.
        downloadStateManager.addListener(downloadUrl, holder);
        DownloadObserverInfo downloadInfo = downloadController.getDownloadInfo(item);
        if (downloadInfo != null) {
            int progress = 0;
            // A zero total leaves progress at 0 instead of dividing. For example, 512 of 2048
            // bytes gives 25.
            if (downloadInfo.getTotleBytes() != 0) {
                progress = (int) (downloadInfo.getCurrentBytes() * 100 / downloadInfo.getTotleBytes());
            }
            DownloadState downloadState = DownloadState.NORMAL;
            CharSequence text = "";
            switch (downloadInfo.getStatus()) {
                // Started and running both show as downloading and hide the controller's button;
                // a stopped task shows as paused; any other status keeps the stored state.
                case DownloadStatus.STATUS_STARTED:
                    downloadState = DownloadState.DOWNLOADING;
                    text = context.getResources().getText(R.string.setting_app_recommend_download_pause_text);
                    downloadController.setButtonVisibility(View.GONE);
                    break;
                case DownloadStatus.STATUS_RUNNING:
                    downloadState = DownloadState.DOWNLOADING;
                    text = context.getResources().getText(R.string.setting_app_recommend_download_pause_text);
                    downloadController.setButtonVisibility(View.GONE);
                    break;
                case DownloadStatus.STATUS_STOPPED:
                    downloadState = DownloadState.PAUSED;
                    text = context.getResources().getText(R.string.setting_app_recommend_download_stop_text);
                    break;
            }
            // NORMAL here means the status matched no case, so the stored state set above stays on
            // the button.
            if (downloadState != DownloadState.NORMAL) {
                downloadState.setProgress(progress);
                holder.progressButton.setState(downloadState);
                holder.progressButton.setProgress(progress);
                holder.progressButton.setButtonText(
                        (String)text, ConvertUtils.convertDipOrPx(context, 14), -1);
            }
        }
        // Ad items are also handed to the download controller as a NetAppAdItem.
        if (item.isAd()) {
            downloadController.bindAdItem((NetAppAdItem) item);
        }
        // The report is sent on every bind, including when the same position is bound again after
        // scrolling.
        reporter.report(pageName, item.getAppId());
    }

    @Override
    public int getItemCount() {
        // Requires setSubCategory to have been called, since subCategory starts as null.
        return this.subCategory.getAppItems().size();
    }

}
