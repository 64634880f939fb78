/*
 * Acts as its own BannerSource, so the BannerAdapter base reads banner items through this object.
 * setBanners swaps the list and refreshes the display, and each image-URL lookup can also send a
 * statistics report.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;

import java.util.List;

class BannerAdapter2 extends BannerAdapter implements BannerSource {

    private List<NetAppBannerItem> banners;
    private StatisticsReporter reporter;

    BannerAdapter2(Context context, StatisticsReporter reporter) {
        super(context, null);
        // The base class is built with a null source, so the source is pointed back at this object
        // only after super returns.
        this.dataSource = this;
        this.reporter = reporter;
    }

    public void setBanners(List<NetAppBannerItem> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (banners == null || position < 0) {
            return null;
        }
        return banners.get(position);
    }

    @Override
    public int getCount2() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public String getImageUrl(int position) {
        String url = null;
        if (banners != null && position < banners.size()) {
            NetAppBannerItem item = banners.get(position);
            // Every call for an item whose action is 1 reports its id under "7", so repeated
            // lookups of the same position report again.
            if (item.getAction() == 1) {
                reporter.report("7", item.getId());
            }
            url = banners.get(position).getImgUrl();
        }
        return url;
    }

    @Override
    public int getPlaceholderRes() {
        return R.drawable.banner_holder;
    }
}
