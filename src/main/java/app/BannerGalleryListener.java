package app;

/**
 * Forwards the banner's attach/detach events to pause and resume. Page changes are ignored.
 */
class BannerGalleryListener implements BannerEventListener {

    final BannerSection owner;

    BannerGalleryListener(BannerSection owner) {
        this.owner = owner;
    }

    @Override
    public void onPageChanged(int position, int size) {

    }

    @Override
    public void onBannerDetached() {
        if (null != owner.visibilityHelper) owner.visibilityHelper.pause();
    }

    @Override
    public void onBannerAttached() {
        if (null != owner.visibilityHelper) owner.visibilityHelper.resume();
    }
}
