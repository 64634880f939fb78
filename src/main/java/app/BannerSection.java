/*
 * Supplies a single banner row as a SectionItem: it builds one IndicatedImageBanner wrapping a
 * gallery, caches its holder, and reports gallery taps as banner clicks. The BannerController is
 * paused and resumed when the row detaches or attaches and, through BannerGalleryListener, while
 * the banner is touched.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.setting.base.gallery.CustomGallery;
import com.iflytek.inputmethod.setting.base.gallery.banner.IndicatedImageBanner;

import java.util.List;

public class BannerSection implements SectionItem, EcoGalleryAdapterView.OnItemClickListener {

    private BannerViewHolder bannerHolder;
    private BannerAdapter2 bannerAdapter;
    private List<NetAppBannerItem> items;
    private IndicatedImageBanner banner;
    private AppClickListener listener;
    /**
     * Compared with the adapter position in isForPosition; getViewType returns the fixed 1
     * instead.
     */
    private int viewType;
    private StatisticsReporter statLogger;

    /**
     * Created in createViewHolder, so it is null until then; package-visible for
     * BannerGalleryListener.
     */
    BannerController visibilityHelper;

    public BannerSection(List<NetAppBannerItem> items, AppClickListener listener, int viewType, StatisticsReporter statLogger) {
        this.items = items;
        this.listener = listener;
        this.viewType = viewType;
        this.statLogger = statLogger;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The view is built once and the same holder is returned on every call, so the list can
        // only ever show one banner row.
        if (null != bannerHolder) {
            return bannerHolder;
        }
        Context context = parent.getContext();
        bannerAdapter = new BannerAdapter2(context, statLogger);

        CustomGallery gallery = new CustomGallery(context);
        gallery.setAdapter(bannerAdapter);
        gallery.setOnItemClickListener(this);

        IndicatedImageBanner banner = new IndicatedImageBanner(context);
        banner.setBanner(gallery);
        banner.setGalleryListener(new BannerGalleryListener(this));
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        int absScreenWidth = DisplayUtils.getAbsScreenWidth(context);
        // Height is 30% of the absolute screen width, e.g. 1080 px gives 324 px.
        int height = (int) (absScreenWidth * 0.3);
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        banner.setLayoutParams(layoutParams);
        this.banner = banner;
        this.visibilityHelper = new BannerController(this.banner);
        bannerHolder = new BannerViewHolder(this.banner);
        return bannerHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list counts as 0 items. Banners are reset and refreshed only when the count
        // changes, so a new list of the same size is not shown.
        int s = items != null ? items.size() : 0;
        if (bannerAdapter.getCount2() != s) {
            bannerAdapter.setBanners(items);
            banner.refresh();
        }
    }

    @Override
    public boolean isForPosition(int position) {
        return position == viewType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {
        // Reached through SectionAdapter.onViewAttachedToWindow; it does nothing before
        // createViewHolder has run.
        if (null != visibilityHelper) visibilityHelper.resume();
    }

    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder) {
        if (null != visibilityHelper) visibilityHelper.pause();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.top = 0;
    }

    @Override
    public void drawDecoration(Canvas canvas, RecyclerView parent, View view) {

    }

    @Override
    public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        if (null != listener) {
            // The gallery position indexes items directly, so items must be non-null whenever a
            // listener is set.
            NetAppBannerItem item = items.get(position);
            listener.onBannerClick(item);
        }
    }
}
