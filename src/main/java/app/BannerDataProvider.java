/*
 * Feeds the banner adapter from the owner's banners list. The count is zero when the list is
 * missing, an index past the end yields a null image URL, and one fixed placeholder resource is
 * supplied.
 */
package app;

class BannerDataProvider implements BannerSource {
    final ExpressionRecommendView owner;
    @Override
    public int getCount2() {
        return (owner.banners == null ? 0 : owner.banners.size());
    }

    @Override
    public String getImageUrl(int i) {
        if(owner.banners != null && owner.banners.size() > i){
            return owner.banners.get(i).mBannerUrl;
        }
        return null;
    }

    @Override
    public int getPlaceholderRes() {
        return ResourceIds3.banner_holder;
    }

    BannerDataProvider(ExpressionRecommendView view) {
        this.owner = view;
    }

}
