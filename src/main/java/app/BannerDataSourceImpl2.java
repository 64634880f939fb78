/*
 * Supplies banner images from the page's current expression item. The count is the number of image
 * URLs but never less than 1, so a missing or empty list still yields one slot. That slot's URL is
 * null, and the placeholder resource is what it offers for it.
 */
package app;

class BannerDataSourceImpl2 implements BannerSource
{
    final ExpressionDetailPage owner;

    BannerDataSourceImpl2(ExpressionDetailPage owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount2()
    {
        int size = 1;
        if (owner.expressionItem != null && owner.expressionItem.mImgUrls != null)
        {
            size = owner.expressionItem.mImgUrls.length;
            if (size == 0)
            {
                size = 1;
            }
        }
        return size;
    }

    @Override
    public String getImageUrl(int index)
    {
        String url = null;
        if (owner.expressionItem != null && owner.expressionItem.mImgUrls != null)
        {
            String[] imgUrls = owner.expressionItem.mImgUrls;
            if (imgUrls.length != 0)
            {
                url = imgUrls[index];
            }
        }
        return url;
    }

    @Override
    public int getPlaceholderRes()
    {
        return ResourceIds.setting_clothes;
    }

}
