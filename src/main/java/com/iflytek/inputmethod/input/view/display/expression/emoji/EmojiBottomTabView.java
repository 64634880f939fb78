/*
 * Shows a horizontally scrolling strip of emoji category tabs, each an ImageView whose tag holds
 * an EmojiTabItemState, with a thin divider view between neighbours. Children alternate tab,
 * divider, tab, so tab n sits at child index 2n and n tabs take 2n - 1 children. addTab and
 * setTabs build tabs and defer scrolling to the next onLayout. selectTab marks one tab selected
 * and disabled, swaps the images of the old and new tabs, and scrolls the chosen tab into view.
 * Clicks report the tab's index to the IndexChangedListener, and checkSupport records on each
 * config item whether the current editor package and version support it.
 */
package com.iflytek.inputmethod.input.view.display.expression.emoji;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.DimenRes;
import app.DrawableRes2;
import app.EmojiTabImageCallback;
import app.EmojiTabItemState;
import app.IndexChangedListener;
import app.LayoutAreaInfo;
import app.LocationLogs;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 表情tab
 */
public class EmojiBottomTabView extends HorizontalScrollView implements View.OnClickListener, View.OnTouchListener {

    private final static String TAG = EmojiBottomTabView.class.getSimpleName();
    private LinearLayout tabContainer;
    private IndexChangedListener tabChangeListener;
    /**
     * Tab group of the last selectTab call; a change of group discards the previous selection.
     */
    private int tabGroup = -1;
    /**
     * Index of the selected tab, not of its child view; -1 means none.
     */
    private int selectedTab = -1;
    private LayoutAreaInfo layoutArea;
    /**
     * Set when tabs are added, because child positions are known only after layout; onLayout then
     * performs the deferred scroll.
     */
    private boolean pendingScroll;
    //灰色模式
    private ColorMatrixColorFilter grayColorFilter;
    private int hostVersionCode;
    private String inputPackageName;
    /**
     * Chooses between the Chinese and English content descriptions in addTab; it stays false until
     * updateLocale runs.
     */
    private boolean isChineseLocale;

    public static LayoutAreaInfo getLayoutArea(EmojiBottomTabView tabView) {
        return tabView.layoutArea;
    }

    public static ColorMatrixColorFilter getGrayFilter(EmojiBottomTabView tabView) {
        return tabView.getGrayColorMatrixColorFilter();
    }

    public static String getLogTag() {
        return TAG;
    }

    public EmojiBottomTabView(Context context, AttributeSet attr) {
        super(context, attr);
        initTabContainer();
    }

    public EmojiBottomTabView(Context context) {
        super(context);
        initTabContainer();
    }

    /**
     * Vibrates on finger down, using the stored vibrate duration setting (0 when unset). Returning
     * false leaves the event to click handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int vibrateKey = Settings.getInt("setting_vibrate_duration", 0);
            VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrateKey, 2);
        }
        return false;
    }

    private void initTabContainer() {
        tabContainer = new LinearLayout(getContext());
        addView(tabContainer);
        // Starts with the second tab selected before any group has been chosen.
        selectedTab = 1;
    }

    /**
     * set tab change listener
     *
     * @param tabChangeListener Tab change listener
     */
    public void setOnTabChangeListener(IndexChangedListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public void setLayoutArea(LayoutAreaInfo skinConfig) {
        layoutArea = skinConfig;
    }

    /**
     * The editor's package and its version code, which addTab checks a tab's support list against.
     */
    public void setInputPackage(String packageName, int versionCode) {
        inputPackageName = packageName;
        hostVersionCode = versionCode;
    }

    /**
     * The tab's loadingState holds its tab index, set in addTab, and that is what the listener
     * receives. Dividers have no click listener.
     */
    @Override
    public void onClick(View view) {
        EmojiTabItemState emojiTab = (EmojiTabItemState) view.getTag();
        if (tabChangeListener != null) {
            tabChangeListener.onIndexChanged(emojiTab.loadingState);
        }
    }


    /**
     * Add tab
     * @param item tab config item
     */
    public void addTab(EmojiConfigItem item) {
        // A null item adds nothing, not even a divider.
        if (item == null) {
            return;
        }

        Resources r = getResources();
        // Each tab gets a fixed size from dimension resources, with 6.67dp left and right margins,
        // 3dp on top and 2dp below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(r.getDimensionPixelOffset(DimenRes.expression_bottom_tab_item_width), r.getDimensionPixelOffset(DimenRes.expression_bottom_tab_item_height), Gravity.CENTER);
        int padding = (int) (DeviceUtil.dpToPx(getContext(), 6.67F));
        params.setMargins(padding, ConvertUtils.convertDipOrPx(getContext(), 3)
                , padding, ConvertUtils.convertDipOrPx(getContext(), 2));

        // A divider goes before every tab except the first, which keeps tabs at even child
        // indexes.
        if (tabContainer.getChildCount() > 0) {
            ImageView emojiType = new ImageView(getContext());
            // The divider is 2 px wide and 10.67dp high, centered vertically.
            LinearLayout.LayoutParams dividerlp = new LinearLayout.LayoutParams(2, (int) DeviceUtil.dpToPx(getContext(), 10.67F));
            dividerlp.gravity = Gravity.CENTER_VERTICAL;
            emojiType.setLayoutParams(dividerlp);
            emojiType.setPadding(0, 0, 0, 0);
            // Without a layout area, or in a dark theme, the divider is black at 20% alpha
            // (255*20/100 = 51). Otherwise the area's getPadding() value is used as its color.
            if (layoutArea == null || layoutArea.isDarkTheme()) {
                emojiType.setImageDrawable(new ColorDrawable(Color.argb(255 * 20 / 100, 0, 0, 0)));
            } else {
                emojiType.setImageDrawable(new ColorDrawable(layoutArea.getPadding()));
            }
            emojiType.setScaleType(ImageView.ScaleType.CENTER);
            tabContainer.addView(emojiType);
        }

        ImageView iv = new ImageView(getContext());
        if (layoutArea != null) {
            // Dark, night or emulation mode, or no layout area, gets the tinted resource
            // background; otherwise the tab uses the area's shadow drawable.
            if (layoutArea.isDarkTheme() || layoutArea.isNightMode() || Settings.isEmulationModeEnabled()) {
                iv.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableRes2.btn_emoticon_tab)));
            } else {
                iv.setBackgroundDrawable(layoutArea.getShadowDrawable());
            }
        } else {
            iv.setBackground(OplusGlobalColorUtil.tintDrawable(getContext(), getResources().getDrawable(DrawableRes2.btn_emoticon_tab)));
        }
        iv.setLayoutParams(params);
        iv.setOnClickListener(this);
        iv.setOnTouchListener(this);

        EmojiTabItemState emojiTab = new EmojiTabItemState(this, null);
        emojiTab.loadAttempt = 0;
        // After any divider the child count is odd, so (count + 1) / 2 is this tab's index. The
        // first tab sees 0 children and gets 0, the second sees 1 (the divider) and gets 1, and
        // the third sees 3 and gets 2.
        emojiTab.loadingState = (tabContainer.getChildCount() + 1) / 2;
        emojiTab.imageView = iv;
        emojiTab.loadListener = new EmojiTabImageCallback(this, emojiTab, item);
        // The support result is written back onto the item as its match flag and code, together
        // with the editor package name.
        Pair<Boolean, Integer> pair = checkSupport(item);
        emojiTab.useTabTint = pair.first;
        item.setIsMatch(emojiTab.useTabTint);
        item.setErrorcode(pair.second);
        item.setInputPackageName(inputPackageName);

        // cacheKey, the selected-state image path, is set only when a preview path exists; while
        // it is null, selection falls back to localPath.
        emojiTab.cacheKey = null;
        emojiTab.isAnimated = item.isEmoji();
        emojiTab.isBigEmoji = item.isAsserts();
        emojiTab.localPath = item.getPreviewPath();
        if (item.getPreviewPath() != null) {
            emojiTab.cacheKey = item.getPreviewSelectedPath();
        }

        // New tabs start unselected and enabled, showing their normal preview image.
        iv.setTag(emojiTab);
        emojiTab.imageView.setSelected(false);
        emojiTab.imageView.setEnabled(true);
        emojiTab.imageView.setContentDescription(isChineseLocale ? item.getZhDesc() : item.getEnDesc());
        emojiTab.imageUrl = emojiTab.localPath;
        loadTabImage(emojiTab.localPath, emojiTab.isBigEmoji, emojiTab.loadListener);
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "id: " + item.getId() + " " + emojiTab.localPath + " is loading");
        }

        tabContainer.addView(iv);
        // Scrolling waits for the next layout, when the new child has a position.
        pendingScroll = true;
    }

    /**
     * Asset paths go through ImageLoader.forAssets and other paths are passed as they are; results
     * go to the tab's callback.
     */
    private void loadTabImage(String imgUrl, boolean isAssets, OnImageLoadResultListener loadListener) {
        if (isAssets) {
            ImageLoader.getWrapper().load(getContext(), ImageLoader.forAssets(imgUrl), loadListener);
        } else {
            ImageLoader.getWrapper().load(getContext(), imgUrl, loadListener);
        }
    }

    /**
     * Update tab
     *
     * @param item Tab config item
     * @param tab  Tab index
     */
    public void updateTab(EmojiConfigItem item, int tab) {
        // Converts the tab index to a child index, so tab 3 becomes child 6. A child index at or
        // past the child count does nothing.
        int index = toChildIndex(tab);
        int count = tabContainer.getChildCount();
        if (index < count) {
            View tabView = tabContainer.getChildAt(index);
            if (tabView != null) {
                ImageView iv = (ImageView) tabView;
                EmojiTabItemState emojiTab = (EmojiTabItemState) iv.getTag();

                if (emojiTab != null) {
                    emojiTab.isBigEmoji = item.isAsserts();
                    emojiTab.localPath = item.getPreviewPath();
                    emojiTab.cacheKey = item.getPreviewSelectedPath();

                    // An enabled tab is unselected and shows localPath. A disabled tab is the
                    // selected one and shows cacheKey, or localPath when cacheKey is null.
                    String imagePath = iv.isEnabled() ? emojiTab.localPath :
                            (emojiTab.cacheKey != null ? emojiTab.cacheKey : emojiTab.localPath);
                    loadTabImage(imagePath, emojiTab.isBigEmoji, emojiTab.loadListener);
                    if (Logging.isDebugLogging()) {
                        Logging.i(TAG, imagePath + " is loading, by update");
                    }
                }
            }
        }
    }

    /**
     * Clear all tabs
     */
    public void clearTabs() {
        if (tabContainer != null) {
            // Tabs and dividers are removed alike; selectedTab is kept as it was.
            tabContainer.removeAllViewsInLayout();
        }
    }


    /**
     * Set all tabs
     *
     * @param items       Tab config items
     */
    public void setTabs(final List<EmojiConfigItem> items, int curTabGroup) {
        // Null or empty input keeps the current tabs. Otherwise all children are replaced and tab
        // indexes restart at 0 in list order.
        if (items == null || items.size() <= 0) {
            return;
        }

        tabContainer.removeAllViewsInLayout();
        for (int i = 0; i < items.size(); ++i) {
            EmojiConfigItem item = items.get(i);
            addTab(item);
        }
        pendingScroll = true;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            scrollToTab(selectedTab, false);
        }
    }

    /**
     * Selects tab index within tabGroup. The old tab, when it exists, is re-enabled and gets its
     * normal image; the new one is disabled and selected and gets its cacheKey image.
     */
    public void selectTab(int index, int tabGroup) {
        // On a new group the old selection is forgotten, so toChildIndex(-1) gives -2, getChildAt
        // returns null, and no previous tab is reset.
        if (this.tabGroup != tabGroup) {
            this.selectedTab = -1;
            this.tabGroup = tabGroup;
        }

        int prevIndex = toChildIndex(selectedTab);
        if (selectedTab != index) {
            View tab = tabContainer.getChildAt(prevIndex);
            if (tab != null) {
                ImageView iv = (ImageView) tab;
                iv.setEnabled(true);
                iv.setSelected(false);
                EmojiTabItemState emojiTab = (EmojiTabItemState) iv.getTag();
                emojiTab.imageUrl = emojiTab.localPath;
                loadTabImage(emojiTab.localPath, emojiTab.isBigEmoji, emojiTab.loadListener);
                if (Logging.isDebugLogging()) {
                    Logging.i(TAG, emojiTab.imageUrl + " is loading");
                }
            }
        }

        // The stored index is clamped: a negative index becomes -1, and one above getTabSize()
        // becomes getTabSize() - 1, so 9 with 5 tabs gives 4.
        if (index < 0) {
            selectedTab = -1;
        } else if (index > getTabSize()) {
            selectedTab = getTabSize() - 1;
        } else {
            selectedTab = index;
        }
        int curIndex = toChildIndex(index);
        View tab = tabContainer.getChildAt(curIndex);
        if (tab != null) {
            ImageView iv = (ImageView) tab;
            iv.setEnabled(false);
            iv.setSelected(true);
            EmojiTabItemState emojiTab = (EmojiTabItemState) iv.getTag();
            emojiTab.imageUrl = emojiTab.cacheKey != null ? emojiTab.cacheKey : emojiTab.localPath;
            loadTabImage(emojiTab.imageUrl, emojiTab.isBigEmoji, emojiTab.loadListener);
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, emojiTab.imageUrl + " is loading");
            }
        }
        // While a deferred scroll is pending, onLayout performs the scroll instead.
        if (!pendingScroll) {
            scrollToTab(selectedTab, true);
        }
    }

    /**
     * Keeps the chosen tab and its neighbours in view. A missing neighbour, at the first or last
     * tab, falls back to the tab itself.
     */
    public void scrollToTab(int index, boolean smooth) {
        View prevTab = tabContainer.getChildAt(toChildIndex(index - 1));
        View selectedTab = tabContainer.getChildAt(toChildIndex(index));
        View nextTab = tabContainer.getChildAt(toChildIndex(index + 1));

        if (prevTab == null) {
            prevTab = selectedTab;
        }
        if (nextTab == null) {
            nextTab = selectedTab;
        }

        if (selectedTab != null) {
            // A positive offset means the previous tab starts left of the visible area, so the
            // strip scrolls to that tab's left edge. A negative right means the next tab ends past
            // the right edge: with scrollX 0, width 500 and the next tab ending at 560, right is
            // -60 and the strip scrolls 60 px right.
            int offset = getScrollX() - prevTab.getLeft();
            int right = getScrollX() + getWidth() - (nextTab.getLeft() + nextTab.getWidth());
            // Scroll left
            if (offset > 0) {
                if (smooth) {
                    smoothScrollTo(prevTab.getLeft(), 0);
                } else {
                    scrollTo(prevTab.getLeft(), 0);
                }
                // Scroll right
            } else if (right < 0) {
                if (smooth) {
                    smoothScrollBy(-right, 0);
                } else {
                    scrollBy(-right, 0);
                }
            }
        }

    }


    /**
     * Equals 2 * tab, skipping the divider between tabs: tab 0 gives 0, tab 2 gives 4, and tab -1
     * gives -2.
     */
    private int toChildIndex(int tab) {
        return (tab + 1) * 2 - 2;
    }


    /**
     * @return The tab count.
     */
    public int getTabSize() {
        // n tabs take 2n - 1 children, so (children + 1) / 2 gives n; 0 children give 0.
        return (tabContainer.getChildCount() + 1) / 2;
    }


    /**
     * @return 灰色可用
     */
    private ColorMatrixColorFilter getGrayColorMatrixColorFilter() {
        // Saturation 0 gives a grayscale filter, created on the first call and then reused.
        if (grayColorFilter == null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0F);
            grayColorFilter = new ColorMatrixColorFilter(matrix);
        }
        return grayColorFilter;
    }


    /**
     * @param item tab表情配置
     */
    private Pair<Boolean, Integer> checkSupport(final EmojiConfigItem item) {
        boolean supported = true;
        int code = 0;

        ArrayList<EmojiConfigItem.EmojiSupportItem> supportList = item.getSupport();

        //为null,说明是通用表情,直接加入,支持微信,qq
        if (supportList == null || supportList.isEmpty()) {
            return new Pair<Boolean, Integer>(supported, code);
        }

        // With no editor package set, the item counts as supported with code 0.
        if (inputPackageName == null) {
            return new Pair<Boolean, Integer>(supported, code);
        }

        boolean wxSupported = false;
        boolean qqSupported = false;

        // The first pass only records which of the two hard-coded package names appear in the
        // list.
        for (EmojiConfigItem.EmojiSupportItem supportItem : supportList) {
            if (supportItem != null) {
                String packageName = supportItem.getSupportPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    if (packageName.equals("com.tencent.mm")) {
                        wxSupported = true;
                    }
                    if (packageName.equals("com.tencent.mobileqq")) {
                        qqSupported = true;
                    }
                }
            }
        }

        // In the second pass the item is supported once an entry has an empty package name, or
        // names the editor package with a version at or below hostVersionCode. An entry with
        // version 800 is skipped against host version 700 and matches against 800.
        supported = false;
        for (EmojiConfigItem.EmojiSupportItem supportItem : supportList) {
            if (supportItem == null) {
                continue;
            }
            int version = supportItem.getSupportVersion();
            String packageName = supportItem.getSupportPackageName();
            if (TextUtils.isEmpty(packageName)) {
                supported = true;
                break;
            }
            if (packageName.equals(inputPackageName)) {
                if (version <= hostVersionCode) {
                    supported = true;
                    break;
                } else {
                    continue;
                }
            }
        }

        // The code is 1 when both names appear, 2 for only the first, 3 for only the second, and 0
        // for neither.
        if (wxSupported && !qqSupported) {
            code = 2;
        } else if (!wxSupported && qqSupported) {
            code = 3;
        } else if (!wxSupported && !qqSupported) {
            code = 0;
        } else {
            code = 1;
        }

        return new Pair<Boolean, Integer>(supported, code);
    }

    /**
     * Hand every tab view and its current image url to ViewDrawer.
     */
    public void updateTabIcons(View tint) {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; ++i) {
            View tabView = tabContainer.getChildAt(i);
            EmojiTabItemState tabItem = ((EmojiTabItemState) tabView.getTag());
            // Divider children carry no tag, so this null check skips them.
            if (tabItem != null) {
                LocationLogs.logEmojiTypeKey(tabView, tabItem.imageUrl, tint);
            }
        }
    }

    /**
     * Reads the first configured locale, using getLocales on API 24 and up and the older locale
     * field below that. Chinese means language zh or country CN, so zh-TW and en-CN both count.
     */
    public void updateLocale() {
        Locale defaultLocale = null;
        Configuration appConfiguration = getContext().getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultLocale = appConfiguration.getLocales().get(0);
        } else {
            defaultLocale = appConfiguration.locale;
        }
        isChineseLocale = (Locale.CHINESE.getLanguage().equals(defaultLocale.getLanguage())
                || Locale.CHINA.getCountry().equals(defaultLocale.getCountry()));
    }
}
