/*
 * Pager adapter with one EmojiPageView page per EmojiConfigItem. Each page's root view serves as
 * the pager key, and the EmojiPageView sits in its tag. Destroyed pages are released and queued
 * for reuse. pageViews lets loadContent push an ExpressionPack into the live page for a given item
 * id. getItemPosition drops any page whose stored index differs from the current pageIndex.
 */
package app;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.iflytek.common.util.log.Logging;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.LinkedList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {

    private static final String TAG = EmojiPagerAdapter.class.getSimpleName();

    private List<EmojiConfigItem> emojiItems;
    private Context context;
    /**
     * Holds only the positions currently instantiated by the pager; each is removed again in
     * destroyItem.
     */
    private SparseArray<View> pageViews;
    /**
     * Released page roots waiting for reuse. Entries are taken from the head and added at the
     * tail, so the oldest is reused first.
     */
    private LinkedList<View> recycledViews;
    private int columnCount;
    /**
     * Passed to EmojiPageView as its rowCount argument.
     */
    private int itemSpacing;
    private View parentView;
    private EmojiPanelListener callback;
    private int itemType;
    private String sourceKey;
    private LayoutAreaInfo themeManager;
    private ConfigProvider environment;
    /**
     * 第几栏，可以是最近，或者是系统表情，或者是某个附加表情
     */
    private int pageIndex;

    private KeyboardLayoutProvider inputState;
    /**
     * Given only to newly built pages as their recent-hint view; pages taken from recycledViews
     * keep the one they received when built.
     */
    public View currentView;
    private long loadStartTime;

    public void setCurrentView(View view) {
        currentView = view;
    }

    public EmojiPagerAdapter(Context context, View parentView, int columnCount, int itemSpacing, EmojiPanelListener callback, String sourceKey, int itemType, LayoutAreaInfo themeManager, ConfigProvider environment, KeyboardLayoutProvider inputState) {
        this.context = context;
        this.parentView = parentView;
        this.callback = callback;
        this.columnCount = columnCount;
        this.itemSpacing = itemSpacing;
        this.sourceKey = sourceKey;
        this.itemType = itemType;
        this.themeManager = themeManager;
        this.environment = environment;
        pageViews = new SparseArray<View>();
        recycledViews = new LinkedList<View>();
        this.inputState = inputState;
    }

    /**
     * Replaces the item list and tab index, then notifies the pager, which calls getItemPosition
     * for each live page.
     */
    public void setItems(List<EmojiConfigItem> emojiItems, int index) {
        this.emojiItems = emojiItems;
        this.pageIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == emojiItems ? 0 : emojiItems.size();
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        if (null != emojiItems && emojiItems.size() != 0) {
            if (recycledViews.isEmpty()) {
                EmojiPageView ept = new EmojiPageView(context, parentView, columnCount, itemSpacing, callback, emojiItems.get(position).getId(), sourceKey, itemType, themeManager, environment, inputState);
                ept.setPageIndex(pageIndex);
                view = ept.getRootView();
                view.setTag(ept);
                ept.setRecentHintView(currentView);
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, "using cached view, and now cached size= " + recycledViews.size());
                }
                view = recycledViews.poll();
                EmojiPageView ept = (EmojiPageView) view.getTag();
                ept.setItemId(emojiItems.get(position).getId());
                ept.setPageIndex(pageIndex);
            }
            pageViews.put(position, view);
            ((ViewPager) container).addView(view);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "instantiateItem pos: " + position + " view: " + view.toString());
            }
        }
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The page is released before being queued, which clears its pack and detaches its grid
        // adapter.
        View view = (View) object;
        if (null != view) {
            EmojiPageView ept = (EmojiPageView) view.getTag();
            if (null != ept) {
                ept.release();
            }
        }

        recycledViews.add(view);
        pageViews.remove(position);
        ((ViewPager) container).removeView((View) object);

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "destroyItem pos: " + position + " view: " + view.toString());
        }
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Does nothing when the id is not in the list or its page is not instantiated, so content for
     * off-screen pages is not kept. isGifMode is unboxed in refreshContent and must be non-null.
     */
    public void loadContent(String id, Boolean isGifMode, ExpressionPack pack, int emptyType, boolean isGifType, boolean isGifToAdd) {
        if (Logging.isDebugLogging()) {
            long endTime = System.currentTimeMillis();
            Logging.d(TAG, "load content use: " + (endTime - loadStartTime));
        }
        int pos = findItemPosition(id);
        if (-1 != pos) {
            View view = pageViews.get(pos);
            if (null != view) {
                EmojiPageView ept = (EmojiPageView) view.getTag();
                ept.refreshContent(isGifMode, pack, emptyType, isGifType, isGifToAdd);
            }
        }
    }

    /**
     * Linear search that returns the first index whose id equals itemId, or -1 when the list is
     * null or has no match; itemId must be non-null.
     */
    private int findItemPosition(String itemId) {
        if (null != emojiItems) {
            int size = emojiItems.size();
            for (int i = 0; i < size; i++) {
                if (itemId.equals(emojiItems.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        EmojiPageView ept = (EmojiPageView) view.getTag();
        int pos = ept.getPageIndex();
        if (pos != pageIndex) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
}
