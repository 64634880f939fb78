package app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.input.view.display.expression.emoji.EmojiBottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the emoji and GIF tabs: a pager with one page per pack and a bottom strip with a tab
 * per pack. Showing a pack (by swiping or by its tab) asks the listener to load that pack; the
 * loaded pack is then handed back through {@link #loadContent}.
 */
public class EmojiContentView extends LinearLayout implements IndexChangedListener, ViewPager.OnPageChangeListener, LocationCollectView {

    private ViewPager viewPager;
    private EmojiBottomTabView tabView;
    private EmojiPagerAdapter adapter;
    private EmojiPanelListener listener;
    private EmojiGuideHelper guideHelper;
    /**
     * The hint line above the packs; a page hides it while the recent pack is empty (its own
     * empty tip stands there then).
     */
    private TextView hintView;
    private List<EmojiConfigItem> items = new ArrayList<>();
    /**
     * The tab of the expression panel these packs belong to (0 emoji, 2 GIF), -1 when unset.
     */
    private int tabGroup = -1;
    private int currentIndex;

    public EmojiContentView(Context context, View parentView, int width, int height, EmojiPanelListener listener, String packageName, int appVersion, LayoutAreaInfo theme, ConfigProvider environment, KeyboardLayoutProvider layoutProvider) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        hintView = new TextView(context);
        hintView.setId(ViewIds.expression_part_support);
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter = new EmojiPagerAdapter(context, parentView, width, height, listener, packageName, appVersion, theme, environment, layoutProvider);
        adapter.setCurrentView(hintView);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabView = new EmojiBottomTabView(context);
        tabView.setLayoutArea(theme);
        tabView.setInputPackage(packageName, appVersion);
        tabView.updateLocale();
        tabView.setOnTabChangeListener(this);
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    public void setGuideHelper(EmojiGuideHelper guideHelper) {
        this.guideHelper = guideHelper;
    }

    /**
     * Removes every pack and tab, and starts a new group of packs.
     */
    public void reset(int tabGroup) {
        this.tabGroup = tabGroup;
        currentIndex = 0;
        items.clear();
        tabView.clearTabs();
        adapter.setItems(items, tabGroup);
    }

    /**
     * Rebuilds the live pages from the current packs.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void addItem(EmojiConfigItem item) {
        items.add(item);
        tabView.addTab(item);
        adapter.setItems(items, tabGroup);
    }

    public void updateItem(EmojiConfigItem item, int index) {
        if (index >= 0 && index < items.size()) {
            items.set(index, item);
            tabView.updateTab(item, index);
        }
    }

    /**
     * Shows the given packs of a tab group and selects the pack at selectIndex.
     */
    public void showItems(List<EmojiConfigItem> list, boolean smooth, int selectIndex, int tabGroup) {
        this.tabGroup = tabGroup;
        items = list == null ? new ArrayList<EmojiConfigItem>() : new ArrayList<>(list);
        tabView.clearTabs();
        tabView.setTabs(items, tabGroup);
        adapter.setItems(items, tabGroup);
        if (selectIndex >= 0 && selectIndex < items.size()) {
            if (viewPager.getCurrentItem() == selectIndex) {
                onPageSelected(selectIndex);
            } else {
                viewPager.setCurrentItem(selectIndex, smooth);
            }
        }
    }

    /**
     * Hands a loaded pack to its page; the GIF group shows the add tip on an empty pack when it is
     * the only one.
     */
    public void loadContent(String id, boolean state, ExpressionPack pack, int emptyType, boolean onlyPack) {
        adapter.loadContent(id, state, pack, emptyType, tabGroup == 2, onlyPack);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void showTip(String message) {
        ToastUtils.show(getContext(), message, true);
    }

    @Override
    public void onIndexChanged(int index) {
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        tabView.selectTab(position, tabGroup);
        if (listener != null && position < items.size()) {
            listener.onStateChanged(items.get(position).getId(), true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void collectLocations(View root) {
        tabView.updateTabIcons(root);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page.isShown() && page.getTag() instanceof EmojiPageView) {
                ((EmojiPageView) page.getTag()).collectLocations(root);
            }
        }
    }
}
