/*
 * Feeds a banner ViewPager with card holders, taking them from a small reuse pool or, when the
 * pool is empty, from the callback's createHolder, and pooling them again when the pager drops
 * them. Binding happens when a page becomes primary rather than when it is created. That same step
 * writes the shown position into the pager and notifies the pager's shown listener.
 */
package app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class BannerPagerAdapter extends PagerAdapter {

    final BannerViewPager pager;

    /**
     * Holder of the page most recently made primary, which refreshCurrent rebinds.
     */
    private CardViewHolder primaryHolder;

    private BannerViewCallback callback;

    /**
     * -1 means no page is primary, so the next setPrimaryItem binds even at a repeated position.
     */
    private int currentPosition = -1;

    private int destroyCount = 0;

    private ViewHolderPool recycler = new ViewHolderPool();

    BannerPagerAdapter(BannerViewPager pager) {
        super();
        this.pager = pager;
    }

    void setCallback(BannerViewCallback callback) {
        this.callback = callback;
        // The count comes from the callback, so the pager must rebuild its pages.
        notifyDataSetChanged();
    }

    public void refreshCurrent(int position) {
        // Rebinds only when the asked position is the primary one; other positions are bound when
        // they become primary.
        if (position == currentPosition && primaryHolder != null) {
            callback.bindHolder(primaryHolder, currentPosition);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyCount++;
        // After two removals with no creation between them, currentPosition resets to -1, so the
        // next setPrimaryItem rebinds and notifies even for the same position.
        if (destroyCount >= 2) {
            currentPosition = -1;
        }
        CardViewHolder holder = (CardViewHolder) object;
        container.removeView(holder.itemView);
        recycler.recycle(holder);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this on each update pass, and this guard stops every pass from rebinding
        // the page and firing the listener again.
        if (object != null && currentPosition != position) {
            currentPosition = position;
            pager.position = position;
            primaryHolder = (CardViewHolder) object;
            pager.shownListener.onBannerShown(currentPosition);
            callback.bindHolder((CardViewHolder) object, position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        destroyCount = 0;
        CardViewHolder holder = recycler.obtain();
        // The pool is empty, so a fresh holder is made; it stays unbound until it becomes primary.
        if (holder == null) {
            holder = callback.createHolder(container);
        }
        View view = holder.itemView;
        container.addView(view, 0);
        return holder;
    }

    @Override
    public int getCount() {
        // Zero until a callback is set, so the pager creates no pages before then.
        return callback == null ? 0 : callback.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        CardViewHolder holder = (CardViewHolder) object;
        return view == holder.itemView;
    }
}
