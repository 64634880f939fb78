package app;

/**
 * 滚动监听器
 */
public interface OnScrollChangedListener {
    /**
     * 当发生滚动时，调用该方法
     */
    void onScrollChanged(boolean isScrollingDown, int scrollY);
}
