package app;

/**
 * The theme detail page's preview images for its banner gallery: the theme's image URLs, or its
 * preview URL when it has none.
 */
class BannerItemCallback implements BannerSource {
    final ThemeDetailView owner;

    BannerItemCallback(ThemeDetailView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount2() {
        if (owner.themeItem == null) {
            return 0;
        }
        String[] urls = owner.themeItem.mImageUrls;
        // With no image URLs there is still one page, showing the preview URL. No theme item means
        // no pages.
        return urls != null && urls.length > 0 ? urls.length : 1;
    }

    @Override
    public int getPlaceholderRes() {
        return ResourceIds3.setting_clothes;
    }

    @Override
    public String getImageUrl(int position) {
        String[] urls = owner.themeItem.mImageUrls;
        // position must be below getCount2, and themeItem must be non-null here, because only
        // getCount2 checks it.
        return urls != null && urls.length > 0 ? urls[position] : owner.themeItem.mPreUrl;
    }
}
