/*
 * Hosts a list, or a full-size loading or error view in its place, and manages a load-more footer
 * at the end of the list. setState takes integer codes: 4 and 3 replace all children with the
 * loading view showing a load or network error, 1 shows the list, 2 resets the list and reattaches
 * it if it is detached, 6 and 5 show the footer with load-more or load-more-error, and 7 hides the
 * footer. setBaseListView supplies the list and registers this view as its scroll listener. When
 * scrolling stops with the last row visible, the LoadDataListener's onLoadMore is called.
 */
package com.iflytek.inputmethod.setting.base.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.LoadDataListener;
import app.NetListFooter;
import app.NetListLoadingView;

public class NetListView extends LinearLayout implements OnScrollListener {

    /**
     * Copied onto the list only inside setBaseListView, so setTAG has to be called first.
     */
    private String tag;
    private BaseListView listView;
    private NetListFooter footerView;
    private LoadDataListener loadListener;
    private NetListLoadingView loadingView;

    public NetListView(Context context) {
        super(context);
    }

    public NetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NetListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    public void setState(int state) {
        switch (state) {
            case 4: {
                showLoading();
                loadingView.showLoadError();
                break;
            }
            case 3: {
                showLoading();
                loadingView.showNetworkError();
                break;
            }
            case 1: {
                showListView();
                break;
            }
            case 2: {
                if (listView != null) {
                    // showLoading's removeAllViews may have detached the list, so it is added back
                    // before being reset.
                    if (indexOfChild(listView) == -1) {
                        showListView();
                    }
                    listView.reset();
                }
                break;
            }
            case 6: {
                showFooter();
                footerView.showLoadMore();
                break;
            }
            case 5: {
                showFooter();
                footerView.showLoadMoreError();
                break;
            }
            case 7: {
                hideFooter();
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Same codes as setState.
     */
    public void setLoadState(int state) {
        setState(state);
    }

    /**
     * Removes the loading view and the footer, then adds the list once at full size; the
     * indexOfChild check keeps it from being added twice.
     */
    private void showListView() {
        if (listView != null) {
            hideLoading();
            hideFooter();
            if (indexOfChild(listView) == -1) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                listView.setLayoutParams(params);
                addView(listView);
            }
            listView.reset();
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showFooter() {
        //remove and add the footer again
        hideFooter();
        if (footerView == null) {
            // The footer is created on first use and then reused for every later show and hide.
            footerView = new NetListFooter(this, getContext());
        }
        if (listView != null) {
            listView.addFooterView(footerView);
            // The adapter is set again after the footer is added so that the list picks up the
            // footer; when getAdapter returns a HeaderViewListAdapter, its inner adapter is passed
            // rather than the wrapper itself.
            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof BaseAdapter) {
                listView.setAdapter(adapter);
            } else if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter h = (HeaderViewListAdapter) adapter;
                listView.setAdapter(h.getWrappedAdapter());
            }
        }
        footerView.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        if (footerView != null) {
            footerView.hide();
            listView.removeFooterView(footerView);
        }
    }

    /**
     * removeAllViews drops the list and every other child, leaving only the loading view; that
     * view is created once and reused.
     */
    private void showLoading() {
        if (listView != null) {
            listView.reset();
        }
        removeAllViews();
        if (loadingView == null) {
            loadingView = new NetListLoadingView(this, getContext());
        }
        addView(loadingView);
    }

    private void hideLoading() {
        if (loadingView != null && indexOfChild(loadingView) != -1) {
            removeView(loadingView);
        }
    }

    /**
     * Static accessor that reads the listener of the given view; it returns null if
     * setILoadDataListener was never called.
     */
    public static LoadDataListener getLoadListener(NetListView view) {
        return view.loadListener;
    }

    public void setILoadDataListener(LoadDataListener loadListener) {
        this.loadListener = loadListener;
    }

    private void setOnScrollListener(OnScrollListener onScrollListener) {
        listView.setOnScrollListener(onScrollListener);
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // getCount counts every adapter row, so with 20 rows the listener fires when position 19
        // is visible at rest. It fires again on every later stop at the bottom.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition()
                == listView.getCount() - 1) {
            if (loadListener != null) {
                loadListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        //not used
    }

    /**
     * Must be called before any state code that reaches the list.
     */
    public void setBaseListView(BaseListView listView) {
        this.listView = listView;
        this.listView.setTag(tag);
        setOnScrollListener(this);
    }

}
