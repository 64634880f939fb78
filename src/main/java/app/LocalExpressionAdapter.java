/*
 * Adapter that shows LocalExpressionView.items as rows holding a thumbnail, a name and a
 * description. It reads the owner's list on every call, so the owner must call
 * notifyDataSetChanged after changing the list. Rows are recycled through a
 * LocalExpressionViewHolder stored as the row's tag.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

class LocalExpressionAdapter extends BaseAdapter {
    final LocalExpressionView owner;

    LocalExpressionAdapter(LocalExpressionView owner){
        super();
        this.owner = owner;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty.
        return owner.items != null ? owner.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position outside 0..size-1.
        return owner.items != null && position >= 0 && position < owner.items.size() 
                ? owner.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids do not tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null, and null is returned, when the position is out of range or the item at it is
        // null.
        View view = null;
        LocalExpressionViewHolder holder;
        EmojiConfigItem item;
        if (owner.items != null && position >= 0 && position < owner.items.size()) {
            item = owner.items.get(position);
            if (item != null) {
                if (convertView == null) {
                    view = LayoutInflater.from(owner.context).inflate(LayoutRes4.local_expression_item_layout, null);
                    holder = new LocalExpressionViewHolder(this);
                    holder.thumbnail = (ImageView)view.findViewById(IdRes.expression_thumbnail);
                    holder.nameView = (TextView)view.findViewById(IdRes.expression_name);
                    holder.descView = (TextView)view.findViewById(IdRes.expression_description);
                    view.setTag(holder);
                } else {
                    // A recycled row already carries its holder in the tag set when it was
                    // inflated.
                    holder = (LocalExpressionViewHolder)convertView.getTag();
                    view = convertView;
                }
                // Sets the placeholder first so a recycled row does not briefly show the previous
                // item's thumbnail while the new preview loads.
                holder.thumbnail.setImageResource(ResourceIds3.face);
                ImageLoader.getWrapper().load(owner.context, item.getPreviewPath(), ResourceIds3.face, holder.thumbnail);
                holder.nameView.setText(item.getName());
                holder.descView.setText(item.getDesc());
            }
        }
        return view;
    }
}
