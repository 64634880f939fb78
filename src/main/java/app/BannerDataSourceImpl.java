/*
 * Feeds the banner adapter from the page's banners list, reading the field on every call rather
 * than keeping a copy.
 */
package app;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;

class BannerDataSourceImpl
    implements BannerSource
{
    final ExpressionClassifyPage page;

    BannerDataSourceImpl(ExpressionClassifyPage expressionclassifypage)
    {
        page = expressionclassifypage;
    }

    @Override
    public int getCount2()
    {
        if (page.banners != null)
            return page.banners.size();
        else
            return 0;
    }

    @Override
    public int getPlaceholderRes()
    {
        return ResourceIds3.banner_holder;
    }

    @Override
    public String getImageUrl(int i)
    {
        // A null list or an index past the end gives null instead of throwing.
        if (page.banners != null && page.banners.size() > i)
            return ((ExpressionBanner)page.banners.get(i)).mBannerUrl;
        else
            return null;
    }
}
