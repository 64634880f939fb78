/*
 * Supplies one list row (view type 2) showing a subcategory's title, a more link and a horizontal
 * inner list of its apps through a LatestAppAdapter. The section owns the subcategory:
 * bindViewHolder hands it to the inner adapter, and appendSubCategory grows it in place, capped at
 * 10 apps, then notifies that adapter. Offsets and dividers come from the shared DividerDrawer.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;

import java.util.List;

public class LatestAppSection implements View.OnClickListener, SectionItem {

    private Context context;
    private LatestViewHolder cachedHolder;
    private DownloadManager2 downloadManager;
    private DownloadStateHelper downloadHelper;
    private NetAppSubCategory subCategory;
    private LatestAppAdapter adapter;
    private AppClickListener listener;
    private DividerDrawer fallbackDecoration;
    /**
     * Compared with the adapter position in isForPosition, not with getViewType's 2.
     */
    private int viewType;

    private StatisticsReporter statLogger;

    public LatestAppSection(Context context, DownloadManager2 downloadManager,
                            DownloadStateHelper downloadHelper, NetAppSubCategory subCategory,
                            AppClickListener listener, DividerDrawer fallbackDecoration, int viewType,
                            StatisticsReporter statLogger) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.downloadHelper = downloadHelper;
        this.subCategory = subCategory;
        this.listener = listener;
        this.fallbackDecoration = fallbackDecoration;
        this.viewType = viewType;
        this.statLogger = statLogger;
    }

    public void appendSubCategory(NetAppSubCategory subCategory) {
        // 保存原有位置
        int originalSize = this.subCategory.getAppItems().size();
        // 追加的大小
        int appendSize = subCategory.getAppItems().size();
        // 追加的位置开始值
        int positionStart = originalSize;

        List addAppItems = subCategory.getAppItems();
        int totalSize = originalSize + appendSize;
        // The merged list is capped at 10: with 6 items held and 7 appended, 13 > 10, so only the
        // first 4 are taken and appendSize becomes 4.
        if (totalSize > 10) {
            addAppItems = addAppItems.subList(0, 10 - originalSize);
            appendSize = 10 - originalSize;
        }
        this.subCategory.addAppItems(addAppItems);
        // hasMore is taken from the appended page, replacing the held value.
        this.subCategory.setHasMoreApp(subCategory.hasMore());

        // The adapter may not exist yet if this runs before createViewHolder; creating it here
        // lets createViewHolder reuse it.
        if (null == adapter) {
            adapter = new LatestAppAdapter(context, downloadManager, downloadHelper, listener, "8",
                    statLogger);
        }

        // The last previously held item (index originalSize - 1) is rebound before the new range
        // is inserted after it.
        adapter.notifyItemChanged(positionStart - 1);
        // 更新
        adapter.notifyItemRangeInserted(positionStart, appendSize);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // One view and holder are built and reused for every call.
        if (null != cachedHolder) {
            return cachedHolder;
        }
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(LayoutRes4.app_latest_preview_layout, null);

        TextView moreView = (TextView) view.findViewById(IdRes4.app_latest_more);
        moreView.setClickable(true);
        moreView.setOnClickListener(this);
        TextView titleView = (TextView) view.findViewById(IdRes4.app_latest_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(IdRes4.app_latest_recycler_view);
        recyclerView.requestDisallowInterceptTouchEvent(true);
        // Apps scroll sideways in the inner list, separated by SpacingItemDecoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(context));

        if (null == adapter) {
            // Built with the constructor's context rather than the parent's, and with stat page 8.
            adapter = new LatestAppAdapter(this.context, downloadManager, downloadHelper, listener, "8",
                    statLogger);
        }
        recyclerView.setAdapter(adapter);
        cachedHolder = new LatestViewHolder(view, titleView, recyclerView);
        return cachedHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LatestViewHolder latestHolder = (LatestViewHolder) holder;
        latestHolder.titleView.setText(subCategory.getName());

        // The adapter is read back from the holder's inner list; it is the one set in
        // createViewHolder.
        LatestAppAdapter adapter = (LatestAppAdapter) latestHolder.recyclerView.getAdapter();
        adapter.setSubCategory(subCategory);
    }

    @Override
    public boolean isForPosition(int position) {
        return this.viewType == position;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public int getAppItemCount() {
        // Counts the held list, including items added by appendSubCategory.
        return subCategory.getAppItems().size();
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        fallbackDecoration.applyOffsets(outRect, view, parent);
    }

    @Override
    public void drawDecoration(Canvas canvas, RecyclerView parent, View view) {
        fallbackDecoration.drawDivider(canvas, parent, view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the more link is registered with this listener; other ids are ignored.
        if (id == IdRes4.app_latest_more) {
            if (null != listener) {
                listener.onMoreClick(subCategory);
            }
        }
    }
}
