package com.iflytek.inputmethod.common.mvp.load;

/**
 * 可分页加载更多的视图
 */
public interface ILoadMoreView<U, V> extends IBaseLoadView<U, V> {

    /**
     * These are the load-more states, kept apart from the first-load views of IBaseLoadView.
     */
    void showLoadMoreView(String caption);

    void hideLoadMoreView();

    void showNoMoreDataTip(String tip);

    void showLoadMoreErrorTip(String tip);
}
