package app;

/**
 * Forwards the banner's touch-down/touch-up events to pause and resume. Page changes are ignored.
 */
class BannerGalleryListener implements GalleryListener {

    final BannerSection owner;

    BannerGalleryListener(BannerSection owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position, int size) {

    }

    @Override
    public void onTouchDown() {
        if (null != owner.visibilityHelper) owner.visibilityHelper.pause();
    }

    @Override
    public void onTouchUp() {
        if (null != owner.visibilityHelper) owner.visibilityHelper.resume();
    }
}
