package app;

/**
 * Told by a GalleryView when the user touches it (a banner stops its auto paging from touch-down
 * to touch-up) and when another page becomes current.
 */
public interface GalleryListener {

    void onTouchDown();

    void onTouchUp();

    /**
     * Called once another page has become current; previous is the page it replaced.
     */
    void onPageSelected(int current, int previous);
}
