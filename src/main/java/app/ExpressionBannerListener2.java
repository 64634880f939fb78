package app;

/**
 * Pauses and resumes banner auto-scrolling as the banner view reports stop and start events.
 */
class ExpressionBannerListener2 implements BannerEventListener {
    final ExpressionRecommendView owner;
    @Override
    public void onBannerePageChanged(int index, int count) {
    }
    @Override
    public void onBannerStop() {
        if(owner.bannerController != null){
            owner.bannerController.stop();
        }
    }
    @Override
    public void onBannerStart() {
        if(owner.bannerController != null){
            owner.bannerController.start();
        }
    }
    ExpressionBannerListener2(ExpressionRecommendView view) {
        this.owner = view;
    }
}
