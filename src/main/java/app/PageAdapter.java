package app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages come from an {@link ItemViewProvider}; the page count is set from
 * outside.
 */
public class PageAdapter extends PagerAdapter {

    private final ItemViewProvider provider;

    private int count;

    public PageAdapter(ItemViewProvider provider) {
        this.provider = provider;
    }

    /**
     * Call notifyDataSetChanged after changing this, because the pager rejects a count that
     * changes without notice.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = provider.provideView(position);
        // A null view is still returned as the page key but is never added, so isViewFromObject
        // matches no view for it.
        if (view != null) {
            // A cached page view may still hang on an earlier parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns.
        return view == object;
    }
}
