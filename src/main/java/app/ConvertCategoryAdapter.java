/*
 * Shows one row per ConvertCategory, each with a title and a nested grid of that category's
 * entries. Categories of type 1 bind their expression items through a ConvertExpressionAdapter;
 * any other type binds its pictures through an ExpressionGridAdapter. Taps in either grid go to a
 * listener that toggles the tapped entry and reports to the shared listener field.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.expressionconvert.view.ExpressionGridView;

import java.util.ArrayList;

public class ConvertCategoryAdapter extends BaseAdapter {
    
    private ArrayList<ConvertCategory> categories;
    OnItemCheckedListener listener;
    private Context context;
    
    public ConvertCategoryAdapter(Context context, OnItemCheckedListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    /**
     * Only stores the list; callers must notify on their own, and the list must be set before
     * getCount runs because a null list is not handled.
     */
    public void setCategories(ArrayList<ConvertCategory> categories) {
        this.categories = categories;
    }
    
    @Override
    public int getCount() {
        return categories.size();
    }
    
    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }
    
    public ConvertCategory getCategory(int position) {
        return categories.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CategoryViewHolder holder;
        // The holder lives in the row's tag, so recycled rows reach their title and grid without
        // findViewById.
        if (convertView == null) {
            holder = new CategoryViewHolder(this);
            view = inflateCategoryView(context, null, holder);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        
        ConvertCategory category = getCategory(position);
        if (category.getType() == 1) {
            ArrayList<ConvertExpressionItem> items = categories.get(position).getExpressions();
            // A fresh grid adapter and click listener are built on every bind, so a recycled grid
            // never keeps the previous category's items.
            ConvertExpressionAdapter adapter = new ConvertExpressionAdapter(context);
            adapter.setItems(items);
            holder.grid.setAdapter(adapter);
            // Only type 1 grids get their id set to the row position.
            holder.grid.setId(position);
            holder.grid.setOnItemClickListener(new ConvertCategoryItemClickListener(this, items, category, adapter));
        } else {
            ArrayList<ExpPictureItem> items = category.getPictures();
            ExpressionGridAdapter adapter = new ExpressionGridAdapter(context);
            adapter.setItems(items);
            holder.grid.setAdapter(adapter);
            holder.grid.setOnItemClickListener(new ConvertSubItemClickListener(this, category, adapter));
        }
        
        
        String cat = category.getName();
        holder.title.setText(cat);
        
        return view;
    }
    
    private View inflateCategoryView(Context context, View contentView, CategoryViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.expression_convert_catergory_item, null);
        holder.title = (TextView) view.findViewById(IdRes.expression_convert_catergory_tv);
        holder.grid = (ExpressionGridView) view.findViewById(IdRes.expression_gridview);
        return view;
    }
    
}
