package app;

class BannerDataProvider implements BannerItemSource{
    final ExpressionRecommendView owner;
    @Override
    public int getBannerCount() {
        // A null banner list counts as zero banners.
        return (owner.banners == null ? 0 : owner.banners.size());
    }

    @Override
    public String getBannerUrl(int i) {
        // Returns null for an index at or past the end of the list.
        if(owner.banners != null && owner.banners.size() > i){
            return owner.banners.get(i).mBannerUrl;
        }
        return null;
    }

    @Override
    public int getPlaceholderId() {
        return ResourceIds3.banner_holder;
    }

    BannerDataProvider(ExpressionRecommendView view) {
        this.owner = view;
    }

}
