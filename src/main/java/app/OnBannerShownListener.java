package app;

/**
 * Told which banner a banner pager has just shown.
 */
public interface OnBannerShownListener {

    /**
     * Called once per banner that becomes the shown one.
     */
    void onBannerShown(int position);
}
