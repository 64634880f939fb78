/*
 * Callbacks for page changes and for the start and end of scrolling.
 */
package app;

public interface BannerEventListener {
    public void onPageChanged(int currPage, int pageCount);

    public void onScrollStarted();

    public void onScrollFinished();
}
