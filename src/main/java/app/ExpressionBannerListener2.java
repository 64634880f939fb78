/*
 * Pauses banner auto-scroll while the user touches the banner and resumes it on release; page
 * changes are ignored. bannerController stays null until the owner has built the banner header,
 * hence the checks.
 */
package app;

class ExpressionBannerListener2 implements GalleryListener {
    final ExpressionRecommendView owner;
    @Override
    public void onPageSelected(int index, int count) {
    }
    @Override
    public void onTouchDown() {
        if(owner.bannerController != null){
            owner.bannerController.stop();
        }
    }
    @Override
    public void onTouchUp() {
        if(owner.bannerController != null){
            owner.bannerController.start();
        }
    }
    ExpressionBannerListener2(ExpressionRecommendView view) {
        this.owner = view;
    }
}
