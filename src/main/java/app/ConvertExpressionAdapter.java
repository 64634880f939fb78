/*
 * Grid adapter for ConvertExpressionItem entries: each cell loads a preview image through
 * ImageLoader and shows a check mark that follows the item's checked flag. Items come from a list
 * given to setItems, which does not notify, and that list must be set before getCount is called.
 * Cells cache their two image views in a ConvertExpressionViewHolder kept in the view's tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;

import java.io.File;
import java.util.ArrayList;

public class ConvertExpressionAdapter extends BaseAdapter {
    
    public static final String TAG = ConvertExpressionAdapter.class.getSimpleName();
    
    private ArrayList<ConvertExpressionItem> items;
    private Context context;
    
    public ConvertExpressionAdapter(Context context) {
        this.context = context;
    }
    
    public void setItems(ArrayList<ConvertExpressionItem> items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getConvertItem(position);
    }
    
    public ConvertExpressionItem getConvertItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ConvertExpressionViewHolder holder;
        // New cells inflate the item layout and store their holder in the tag; recycled cells read
        // it back.
        if (convertView == null) {
            holder = new ConvertExpressionViewHolder(this);
            view = inflateItemView(context, null, holder);
            view.setTag(holder);
        } else {
            holder = (ConvertExpressionViewHolder) convertView.getTag();
        }
        
        ConvertExpressionItem item = getConvertItem(position);
        ImageUrl url = null;
        String title = item.getFileName();
        String dir = item.getDirPath();
        // Items of type Wx2iFlyek_ExpressionConvertor load through ImageLoader.forZipFile with the
        // directory and file name; every other type loads the plain file at directory, separator,
        // file name.
        switch (item.getConvertType()) {
            case Wx2iFlyek_ExpressionConvertor:
                url = ImageLoader.forZipFile(dir, null, null, title); 
            break;
            default:
                url = ImageLoader.forFile(dir + File.separator + title); 
            break;
        }
        ImageLoader.getWrapper().load(context, url, DrawableRes.face, holder.preview);
        
        bindCheckMark(holder, position);
        
        return view;
    }

    /**
     * Public so a caller holding a cell's holder can redraw just that check mark; it reads the
     * checked flag straight from the list.
     */
    public void bindCheckMark(ConvertExpressionViewHolder holder, int position) {
        if (items.get(position).isChecked()) {
            holder.checkMark.setBackgroundDrawable(context.getResources().getDrawable(DrawableRes.mark_on));
        } else {
            holder.checkMark.setBackgroundDrawable(context.getResources().getDrawable(DrawableRes.mark));
        }
    }

    private View inflateItemView(Context context, View contentView, ConvertExpressionViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.expression_convert_item, null);
        holder.preview = (ImageView) view.findViewById(IdRes.pre_iv);
        holder.checkMark = (ImageView) view.findViewById(IdRes.check_iv);
        return view;
    }
    
}
