/*
 * Drives the outer list, which is made of rows claimed by SectionItem delegates plus app rows
 * taken from one NetAppSubCategory. Delegates are stored by view type; getItemViewType asks each
 * one whether it owns a position and falls back to type 3 for app rows. Creation, binding and
 * attach or detach callbacks are routed the same way. App rows are built and bound here, combining
 * the DownloadManager2 state with DownloadStateHelper's progress info, and their holders read
 * context, listener, helper and statPage back from this adapter.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.setting.view.tab.app.v2.download.AppStateProgressBtn;
import com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview.AppImageView;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by AppItemViewHolder for label strings and by bindAppItem for resources and sizes.
     */
    Context context;

    private DownloadManager2 downloadManager;
    /**
     * downloadInfoProvider, itemListener and statPage are read by AppItemViewHolder at click time.
     */
    DownloadStateHelper downloadInfoProvider;
    AppClickListener itemListener;

    /**
     * Only consulted by toAppPosition and refreshHeader; it is not counted as a row in
     * getItemCount.
     */
    private RecommendSection header;
    /**
     * Keyed by getViewType, so a second delegate with the same type replaces the first; it stays
     * null until the first addDelegate.
     */
    private SparseArray<SectionItem> delegates;

    private NetAppSubCategory subCategory;

    String statPage;
    private StatisticsReporter statLogger;

    public SectionAdapter(Context context, DownloadManager2 downloadManager, DownloadStateHelper downloadHelper,
                          AppClickListener listener, String statPage, StatisticsReporter statLogger) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.downloadInfoProvider = downloadHelper;
        this.itemListener = listener;
        this.statPage = statPage;
        this.statLogger = statLogger;
    }

    public void setSubCategory(NetAppSubCategory category) {
        this.subCategory = category;
        // notifyDataSetChanged rebinds all rows, delegate rows included.
        notifyDataSetChanged();
    }

    /**
     * 追加子分类
     *
     * @param subCategory 分类
     */
    public void appendSubCategory(NetAppSubCategory subCategory) {
        // The value returned by append is passed as the insert count. The start position is read
        // before the append, so it is the old row count.
        int start = getItemCount();
        // Requires setSubCategory to have run first; the held category object is extended in
        // place.
        int insertPosition = this.subCategory.append(subCategory);
        notifyItemRangeInserted(start, insertPosition);
    }

    /**
     * Only its presence matters to toAppPosition; refreshHeader forwards to it.
     */
    public void setHeader(RecommendSection header) {
        this.header = header;
    }

    public void addDelegate(SectionItem delegate) {
        if (null != delegate) {
            if (null == delegates) {
                delegates = new SparseArray<>();
            }
            delegates.put(delegate.getViewType(), delegate);
        }
    }

    public void removeDelegate(SectionItem delegate) {
        if (null != delegate && null != delegates) {
            // Removes whatever delegate is registered under that type, even if it is a different
            // object.
            delegates.remove(delegate.getViewType());
        }
    }

    public void refreshHeader() {
        if (null != header) {
            header.refresh();
        }
    }

    public void setStatPage(String statPage) {
        this.statPage = statPage;
    }

    @Override
    public int getItemViewType(int position) {
        // 3 为普通应用条目类型
        int result = 3;
        // Delegates are checked in ascending view-type order and the first that claims the
        // position wins; unclaimed positions are app rows.
        if (null != delegates) {
            int size = delegates.size();
            for (int i = 0; i < size; i++) {
                SectionItem delegate = delegates.valueAt(i);
                if (delegate.isForPosition(position)) {
                    result = delegate.getViewType();
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types other than 3 only come from a delegate match, so delegates is non-null here; a
        // type with no delegate still gets an app row.
        if (viewType == 3) {
            holder = createAppViewHolder(parent);
        } else {
            SectionItem delegate = delegates.get(viewType);
            if (null != delegate) {
                holder = delegate.createViewHolder(parent);
            } else {
                holder = createAppViewHolder(parent);
            }
        }
        return holder;
    }

    private AppItemViewHolder createAppViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Inflated without a parent, so RecyclerView layout params are set by hand: full width, 88
        // dp high.
        View view = LayoutInflater.from(context).inflate(LayoutRes4.app_recommend_item_layout, null);
        int height = ConvertUtils.convertDipOrPx(context, 88);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));

        AppImageView imageViewLogo = (AppImageView) view.findViewById(IdRes4.app_recommend_item_preview);
        // The logo gets a foreground overlay drawable on top of the loaded image.
        imageViewLogo.setForegroundDrawable(context.getResources().getDrawable(DrawableRes3.setting_download_pre_image_bg));
        TextView nameView = (TextView) view.findViewById(IdRes4.app_recommend_item_name);
        TextView downloadCountView = (TextView) view.findViewById(IdRes4.app_recommend_item_download_counts);
        TextView sizeView = (TextView) view.findViewById(IdRes4.app_recommend_item_size);
        TextView descriptionView = (TextView) view.findViewById(IdRes4.app_recommend_item_description);
        AppStateProgressBtn progressView = (AppStateProgressBtn) view.findViewById(IdRes4.app_recommend_item_manage);

        return new AppItemViewHolder(this, view, imageViewLogo, nameView, downloadCountView, sizeView, descriptionView, progressView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 3) {
            bindAppItem(holder, position);
        } else {
            SectionItem delegate = delegates.get(viewType);
            if (null != delegate) {
                delegate.bindViewHolder(holder, position);
            } else {
                bindAppItem(holder, position);
            }
        }
    }

    private void bindAppItem(RecyclerView.ViewHolder holder, int position) {
        AppItemViewHolder viewHolder = (AppItemViewHolder) holder;
        NetAppItem appItem = subCategory.getAppItems().get(toAppPosition(position));

        // Recycled holders still listen on the previous app's URL; unregistering first stops that
        // app's events from reaching this row.
        if (!TextUtils.isEmpty(viewHolder.downloadUrl)) {
            downloadManager.removeListener(viewHolder.downloadUrl, viewHolder);
        }

        String downloadUrl = appItem.getDownloadUrl();
        ImageLoader.getWrapper().load(viewHolder.itemView.getContext(), appItem.getLogoUrl(),
                DrawableRes3.setting_app_def_logo, viewHolder.logoView);
        viewHolder.nameView.setText(appItem.getTitle());
        viewHolder.downloadCountView.setText(AppRecommendUtils2.formatDownloadCount(viewHolder.itemView.getContext(), appItem.getDownloadCount()));
        String size = AppRecommendUtils2.formatFileSize(appItem.getPackageSize());
        viewHolder.sizeView.setText(size);
        viewHolder.descriptionView.setText(appItem.getDescription());
        // The manager's state sets the button's first look; DownloadObserverInfo below may
        // override it.
        DownloadState state = downloadManager.getState(downloadUrl);
        viewHolder.actionButton.setState(state);
        viewHolder.actionButton.setProgress(state.getProgress());
        viewHolder.actionButton.setLabel(state.getText(), ConvertUtils.convertDipOrPx(context, 14), Color.WHITE);
        viewHolder.appItem = appItem;
        viewHolder.downloadUrl = downloadUrl;
        // Registered after appItem and downloadUrl are set, so callbacks and the next rebind see
        // the current values.
        downloadManager.addListener(downloadUrl, viewHolder);
        DownloadObserverInfo info = downloadInfoProvider.getDownloadInfo(appItem);
        if (null != info) {
            // Percent done, computed in long arithmetic and 0 when the total is 0: 512 of 2048
            // bytes gives 25.
            int progress = info.getTotleBytes() != 0 ? (int)((100L * info.getCurrentBytes()) / info.getTotleBytes()) : 0;
            CharSequence msg = "";
            DownloadState changedState = DownloadState.NORMAL;
            // Statuses 2 and 3 show DOWNLOADING with the pause label and hide the helper's button;
            // 5 shows PAUSED with the stop label; any other status keeps the state set above.
            switch (info.getStatus()) {
                case 2:
                    msg = context.getResources().getText(ClassDictStrings.setting_app_recommend_download_pause_text);
                    changedState = DownloadState.DOWNLOADING;
                    downloadInfoProvider.setButtonVisibility(ViewGroup.GONE);
                    break;
                case 3:
                    msg = context.getResources().getText(ClassDictStrings.setting_app_recommend_download_pause_text);
                    changedState = DownloadState.DOWNLOADING;
                    downloadInfoProvider.setButtonVisibility(ViewGroup.GONE);
                    break;
                case 5:
                    msg = context.getResources().getText(ClassDictStrings.setting_app_recommend_download_stop_text);
                    changedState = DownloadState.PAUSED;
                    break;
            }
            // NORMAL here means no status matched, so the manager's state is left on the button.
            if (changedState != DownloadState.NORMAL) {
                changedState.setProgress(progress);
                viewHolder.actionButton.setState(changedState);
                viewHolder.actionButton.setProgress(progress);
                viewHolder.actionButton.setLabel((String) msg, ConvertUtils.convertDipOrPx(context, 14), Color.WHITE);
            }
        }
        // Ad items are also handed to the helper as NetAppAdItem.
        if (appItem.isAd()) {
            NetAppAdItem item = (NetAppAdItem) appItem;
            downloadInfoProvider.bindAdItem(item);
        }
        // Logged on every bind, so an app row rebound after scrolling is logged again.
        statLogger.logAppShown(statPage, appItem.getAppId());
    }

    @Override
    public int getItemCount() {
        // Delegate rows plus app rows; the header is not counted.
        return (null != subCategory ? subCategory.getAppItems().size() : 0)
                + getDelegateItemCount();
    }

    /**
     * Sums each delegate's getItemCount, not the number of delegates; the banner and latest
     * sections report 1 each.
     */
    private int getDelegateItemCount() {
        int size = 0;
        if (null != delegates) {
            int count = delegates.size();
            for (int i = 0; i < count; i++) {
                SectionItem delegate = delegates.valueAt(i);
                size += delegate.getItemCount();
            }
        }
        return size;
    }

    /**
     * Maps an adapter position to an index in the app list. Delegate rows come first. Example: two
     * delegate rows, position 5 maps to index 3. A header sits after the first app row
     * (RecommendCategoryView places it one past the sections), so that row is index 0.
     */
    private int toAppPosition(int position) {
        // With a header, only p = -1 becomes 0: three delegate rows put positions 2 and 3 both at
        // app index 0, and lower positions stay negative.
        int p = position - getDelegateItemCount();
        if (null != header && p < 0) {
            p += 1;
        }
        return p;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards the attach to the delegate of that view type, which for BannerSection resumes
        // its BannerController. App rows get no callback unless a delegate is registered under
        // type 3.
        int viewType = holder.getItemViewType();
        SectionItem delegate = null;
        if (null != delegates)
            delegate = delegates.get(viewType);
        if (null != delegate) {
            delegate.onViewAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Mirror of attach; BannerSection pauses its controller here.
        super.onViewDetachedFromWindow(holder);
        int viewType = holder.getItemViewType();
        SectionItem delegate = null;
        if (null != delegates)
            delegate = delegates.get(viewType);
        if (null != delegate) {
            delegate.onViewDetached(holder);
        }
    }
}
