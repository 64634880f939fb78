/*
 * Grid adapter for ExpPictureItem entries: each cell loads the item's image URL through
 * ImageLoader and shows a check mark that follows the item's checked flag. A null list counts as
 * empty, and getItem returns null for any position outside the list. Cells cache their views in an
 * ExpressionGridViewHolder kept in the tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.ImageLoader;

import java.util.ArrayList;

public class ExpressionGridAdapter extends BaseAdapter {
    
    private ArrayList<ExpPictureItem> items;
    private Context context;
    
    public ExpressionGridAdapter(Context context) {
        this.context = context;
    }
    
    public void setItems(ArrayList<ExpPictureItem> items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return ((items != null && position >= 0 && position < items.size()) ? items.get(position)
                : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ExpressionGridViewHolder holder;
        // New cells inflate the shared convert item layout and keep their holder in the tag;
        // recycled cells reuse it.
        if (convertView == null) {
            holder = new ExpressionGridViewHolder(this);
            view = inflateItemView(context, null, holder);
            view.setTag(holder);
        } else {
            holder = (ExpressionGridViewHolder) convertView.getTag();
        }

        // The list only asks for positions below getCount, so getItem returns a real item here.
        ExpPictureItem item = (ExpPictureItem) getItem(position);
        String url = item.getImageUrl();
        ImageLoader.getWrapper().load(context, url, DrawableRes.face, holder.preview);

        bindCheckMark(holder, position);

        return view;
    }

    /**
     * Unlike getItem, this reads the list with no bounds or null check, so it needs a valid
     * position.
     */
    public void bindCheckMark(ExpressionGridViewHolder holder, int position) {
        if (items.get(position).isChecked()) {
            holder.checkMark.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableRes.mark_on));
        } else {
            holder.checkMark.setBackgroundDrawable(context.getResources().getDrawable(
                    DrawableRes.mark));
        }
    }

    private View inflateItemView(Context context, View contentView, ExpressionGridViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.expression_convert_item, null);
        holder.preview = (ImageView) view.findViewById(IdRes.pre_iv);
        holder.checkMark = (ImageView) view.findViewById(IdRes.check_iv);
        return view;
    }

}
