package app;

/**
 * Told by the theme detail page's attached ad view (AdItemView) that the user closed it.
 */
public interface ThemeViewListener {
    /**
     * Carries no details; the listener only learns that the user closed the ad view.
     */
    void onAdClosed();
}
