/*
 * Pages the doutu panel so that position 0 is a hot page, position 1 a search/shop page, and each
 * position from 2 up is one TagItem page, with tag index = position - 2. provideView builds pages
 * lazily and caches them: the hot and search pages in fields, tag pages in a SparseArray keyed by
 * tag index, each wired to a presenter with the shared picture service. setCurrentItem records the
 * current position, so a page created while it is already current starts loading at once;
 * releasePage starts loading for a page that already exists. destroyPages closes every page built
 * so far.
 */
package com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.DoutuPageView;
import app.DoutuPagePresenter;
import app.DoutuMessageProvider;
import app.DoutuPagerCallback;
import app.DoutuPanelCallback;
import app.DoutuPanelListener;
import app.DoutuShopPage;
import app.DoutuShopPresenterImpl;
import app.DoutuTagPage;
import app.DoutuTagPresenterImpl;
import app.ExpPictureService;
import app.ExpressionPreviewHandler;
import app.GreetingsActionListener;
import app.ConfigProvider;
import app.LayoutAreaInfo;

import com.iflytek.inputmethod.blc.entity.TagItem;
import com.iflytek.inputmethod.input.view.display.expression.doutu.common.viewpager.BaseViewPager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * description：doutu viewpager
 **/
public class DoutuViewPager extends BaseViewPager {

    private Context context;
    private InputView inputView;
    private ExpPictureService dataManager;
    private LayoutAreaInfo skinConfig;
    private ExpressionPreviewHandler resourceManager;
    /**
     * One provider is shared by the hot and search presenters; each tag page gets its own.
     */
    private DoutuMessageProvider imageLoader;
    private DoutuPanelCallback tagManager;
    private DoutuPagerCallback dataProvider;
    private GreetingsActionListener expressionManager;
    private DoutuPanelListener searchProvider;
    private ConfigProvider configProvider;

    //当前所在的页面付
    private int currentPage = 0;
    //热门
    private DoutuPageView doutuHotPage;
    private DoutuShopPage doutuSearchPage;
    /**
     * Tag items in page order; entry i backs pager position i + 2.
     */
    private List<TagItem> tagItems;
    /**
     * Tag pages keyed by tag index (position - 2), filled on first creation and reused afterwards.
     */
    private SparseArray<DoutuTagPage> pageViews;

    public DoutuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoutuViewPager(Context context, ExpPictureService dataManager,
                          LayoutAreaInfo skinConfig,
                          ExpressionPreviewHandler resourceManager,
                          DoutuPanelCallback tagManager,
                          DoutuPagerCallback dataProvider,
                          GreetingsActionListener expressionManager,
                          DoutuPanelListener searchProvider,
                          InputView inputView,
                          ConfigProvider configProvider) {
        super(context);
        this.context = context;
        this.inputView = inputView;
        this.configProvider = configProvider;
        this.dataManager = dataManager;
        this.skinConfig = skinConfig;
        this.resourceManager = resourceManager;
        this.imageLoader = new DoutuMessageProvider(context);
        this.tagManager = tagManager;
        this.dataProvider = dataProvider;
        this.expressionManager = expressionManager;
        this.searchProvider = searchProvider;

        // Starts with no tags, so only the hot and search pages exist until addTagItems runs.
        tagItems = new ArrayList<>();
        pageViews = new SparseArray<>();

        //默认显示两项
        setPageCount(2);
    }

    /**
     * Sets the page count to the passed list's size plus the two fixed pages, then appends the
     * items; three tags give five pages.
     */
    public void addTagItems(List<TagItem> tmpItems){
        setPageCount(tmpItems.size() + 2);
        tagItems.addAll(tmpItems);
    }

    /**
     * Starts content for a page that may already exist. A tag position calls startLoading on the
     * cached page, or does nothing if none was built. Position 0 drops the hot page's action
     * listener and reloads its history, and position 1 shows the search page. Position 5, for
     * example, maps to tag index 3.
     */
    public void releasePage(int position){
        final int index = position - 2;
        if(index >=0 && index <= tagItems.size()) {
            final DoutuTagPage tagPage = pageViews.get(index);
            if(tagPage != null) {
                tagPage.startLoading();
            }
        }else {
            switch (position) {
                case 0:
                    if (doutuHotPage != null) {
                        doutuHotPage.setActionListener(null);
                        doutuHotPage.loadHistory();
                    }
                    break;
                case 1:
                    if (doutuSearchPage != null) {
                        doutuSearchPage.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recording the position lets the hot or search page, if provideView creates it later, tell
     * whether it is already current.
     */
    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position);
        currentPage = position;
    }

    /**
     * Positions 0 and 1 map to the fixed pages and the others to the tag at position - 2. Any
     * position matching none of these yields null.
     */
    @Override
    public View provideView(int position) {
        View pageView = null;
        final int index = position - 2;
        if(index >=0 && index <= tagItems.size()){
            pageView = createTagPage(tagItems.get(index), index);
        }else {
            switch (position) {
                case 0:
                    pageView = createHotPage();
                    break;
                case 1:
                    pageView = createSearchPage();
                    break;
                default:
                    break;
            }
        }
        return pageView;
    }

    /**
     * Built once; the presenter is created with the page and not kept in a field. The page is
     * shown at creation only when position 1 is current; otherwise releasePage(1) shows it later.
     */
    private View createSearchPage() {
        if (doutuSearchPage == null) {
            doutuSearchPage = new DoutuShopPage(getContext(), skinConfig, resourceManager,
                    expressionManager, searchProvider, configProvider);
            new DoutuShopPresenterImpl(dataManager, doutuSearchPage, imageLoader);
            if (currentPage == 1) {
                doutuSearchPage.show();
            }
        }
        return doutuSearchPage.getContentView();
    }

    /**
     * Built once and then reused. History loads immediately only if position 0 is current when the
     * page is first requested.
     */
    private View createHotPage() {
        if (doutuHotPage == null) {
            doutuHotPage = new DoutuPageView(getContext(), skinConfig, resourceManager, dataProvider, expressionManager, configProvider);
            new DoutuPagePresenter(dataManager, doutuHotPage, imageLoader);
            if (currentPage == 0) {
                doutuHotPage.loadHistory();
            }
        }
        return doutuHotPage.getRootView();
    }

    /**
     * Reuses the cached page for this tag index, or else builds one with its own message provider,
     * selects the tag once and caches it. The boolean argument is true unless the item's source
     * equals the string "4000".
     */
    public View createTagPage(TagItem tagItem, int position) {
        DoutuTagPage tagPage = null;
        if(position < pageViews.size()) {
            tagPage = pageViews.get(position);
        }
        if(tagPage == null){
            tagPage = new DoutuTagPage(context, tagManager, skinConfig,
                    resourceManager, expressionManager, searchProvider, inputView,
                    !"4000".equals(tagItem.mSource), configProvider);
            new DoutuTagPresenterImpl(dataManager, tagPage, new DoutuMessageProvider(context));
            tagPage.selectTag(tagItem);
            pageViews.put(position, tagPage);
        }
        return tagPage.getView();
    }

    /**
     * Closes the search page, the hot page and every cached tag page; pages that were never
     * created are skipped.
     */
    public void destroyPages() {
        if (doutuSearchPage != null) {
            doutuSearchPage.closePage();
        }
        if (doutuHotPage != null) {
            doutuHotPage.closePage();
        }
        int size = pageViews.size();
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                if (pageViews.valueAt(i) != null) {
                    pageViews.valueAt(i).closePage();
                }
            }
        }
    }
}
