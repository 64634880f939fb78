package com.iflytek.inputmethod.common.mvp.load;

/**
 * 带加载状态的视图
 *
 * @param <U> 对应的 presenter
 * @param <V> 展示的数据
 */
public interface IBaseLoadView<U, V> {

    void setPresenter(U presenter);

    void showLoadWaitView();

    /**
     * errorTitle is the text to show for the failed load.
     */
    void showLoadErrorView(String errorTitle);

    void hideLoadView();

    void showDataView(V data);

    void hideDataView();
}
