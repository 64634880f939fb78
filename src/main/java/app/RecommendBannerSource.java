package app;

/**
 * Feeds the app recommend banner gallery from the view's banner list; a null list counts as
 * empty. The banner entity carries no picture url, so every slot shows the placeholder.
 */
class RecommendBannerSource implements BannerSource {
    final AppRecommendSubView owner;

    RecommendBannerSource(AppRecommendSubView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount2() {
        // The list is read on each call, so a replaced list is seen at once.
        return owner.bannerList != null ? owner.bannerList.size() : 0;
    }

    @Override
    public int getPlaceholderRes() {
        return ResourceIds3.banner_holder;
    }

    @Override
    public String getImageUrl(int position) {
        return null;
    }
}
