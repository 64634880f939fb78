/*
 * Presents skin categories as groups of the wrapped list adapter, and sizes each group by its
 * category's skin items. The category list comes from the owning sub-view's skin data at
 * construction. Each group header shows its category's name through a cached holder. Building the
 * final row asks the listener to load more data.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;

import java.util.ArrayList;
import java.util.List;

class SkinCategoryAdapter extends BaseWrapperAdapter
{
    final SkinRecommendSubView owner;

    private ArrayList<NetworkRecommendSkinCategoryItem> categories;

    private LoadMoreListener2 listener;
    
    SkinCategoryAdapter(SkinRecommendSubView subView, ListAdapter listAdapter, Context context, LoadMoreListener2 listener)
    {
        super(listAdapter, context);
        
        owner = subView;
        
        this.listener = listener;

        // Holds the same list object as the sub-view's skin data, so additions made there are seen
        // here; a list that replaces it there later is not.
        categories = owner.skin.mCategoryItems;
    }

    @Override
    public int getSkinCount(int group)
    {
        // Gives zero when the list is null, when the index is past its end, or when the category
        // or its skin list is null.
        int ret = 0;
        if (categories != null && group < categories.size())
        {
            NetworkRecommendSkinCategoryItem category = categories.get(group);
            if (category == null)
            {
                ret = 0;
            }
            else
            {
                List<?> skins = category.mSkinItems;
                ret = skins == null ? 0 : skins.size();
            }
        }
        return ret;
    }

    @Override
    public int getGroupCount()
    {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public View getGroupView(int position, View convertView, ViewGroup parent)
    {
        View v = null;
        // No group titles when the first category is the one this page shows
        if (categories.get(0) != null
                && categories.get(0).mId.equals(String.valueOf(owner.categoryId)))
        {
            return null;
        }
        else
        {
            CategoryTitleHolder holder = null;
            // A new header view gets a holder cached in its tag. A recycled one reuses that holder
            // and skips findViewById.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(
                        LayoutRes4.theme_networkview_title, null);
                holder = new CategoryTitleHolder(this);
                holder.titleView = (TextView) convertView
                        .findViewById(IdRes4.theme_network_titleview);
                convertView.setTag(holder);
            }
            else
            {
                holder = (CategoryTitleHolder) convertView.getTag();
            }
            holder.titleView.setText(categories.get(position).mName);
            v = convertView;
        }
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        // With 20 rows, binding position 19 calls onLoadMore before the row is built, and again
        // each time that row is rebound.
        if (listener != null && position == getCount() - 1)
        {
            listener.onLoadMore();
        }
        view = super.getView(position, convertView, parent);
        return view;
    }
    
}
