/*
 * List adapter that shows class dictionary categories as a name plus a tinted icon. setCategories
 * supplies the rows and refreshes the list. Icons are picked by row position from the array given
 * to setIconResIds, with a default icon past its end. Rows reuse inflated views through a holder
 * stored in each view's tag.
 */
package app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

import java.util.List;

public class ClassDictCategoryAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    private List<NetworkClassDictCategoryItem> categories;
    private int[] iconResIds;

    public ClassDictCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCategories(List<NetworkClassDictCategoryItem> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so set the icons before setCategories or before the next refresh.
     */
    public void setIconResIds(int[] iconResIds) {
        this.iconResIds = iconResIds;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return null != categories ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return null != categories && position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A row is inflated only when no recycled view is passed in; the holder keeps the child
        // lookups so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.setting_classdict_category_item, null);
            holder = new CategoryViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(IdRes.icon);
            holder.nameView = (TextView) convertView.findViewById(IdRes.text);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        NetworkClassDictCategoryItem item = categories.get(position);
        if (null != item) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.mCateGoryName);
            // Rows beyond the icon array get the default recommend icon; for example, with three
            // icons, row 3 gets the default.
            if (position < iconResIds.length) {
                Drawable drawable = context.getResources().getDrawable(iconResIds[position]);
                // SRC_IN tints the icon's opaque pixels with the theme color, built from the
                // oplus_color resource.
                drawable.setColorFilter(OplusGlobalColorUtil.getThemeColor(context, context.getResources().getColor(ColorRes.oplus_color)), PorterDuff.Mode.SRC_IN);
                holder.iconView.setImageDrawable(drawable);
            } else {
                Drawable drawable = context.getResources().getDrawable(DrawableRes.ic_recommendclassdict);
                drawable.setColorFilter(OplusGlobalColorUtil.getThemeColor(context, context.getResources().getColor(ColorRes.oplus_color)), PorterDuff.Mode.SRC_IN);
                holder.iconView.setImageDrawable(drawable);
            }
        }

        return convertView;
    }
}
