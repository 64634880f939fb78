/*
 * Banner adapter whose images come from a plain array of URL strings; it serves as its own
 * BannerSource.
 */
package app;

import android.content.Context;

class ItemListAdapter2 extends BannerAdapter implements BannerSource {

    private String[] items;

    ItemListAdapter2(Context context) {
        super(context, null);
        // Points the inherited dataSource at itself after the superclass constructor, which was
        // given null.
        dataSource = this;
    }

    void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount2() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getImageUrl(int position) {
        // Null items or an out-of-range position, negative ones included, give null instead of
        // throwing.
        if (items != null && position >= 0 && position < items.length) {
            return items[position];
        } else {
            return null;
        }
    }

    @Override
    public int getPlaceholderRes() {
        return DrawableRes3.setting_clothes;
    }
}
