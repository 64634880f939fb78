package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter over a SectionListAdapter: headers and spacers are not clickable, item rows are.
 */
public class ItemListAdapter extends BaseAdapter
{
    private final Context context;
    
    private final SectionListAdapter adapter;
    
    public ItemListAdapter(Context context, SectionListAdapter adapter)
    {
        this.context = context;
        this.adapter = adapter;
    }
    
    @Override
    public int getCount()
    {
        return adapter.getCount();
    }
    
    @Override
    public Object getItem(int position)
    {
        return adapter.getItem(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The position is the id, so ids are not stable across data changes.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return adapter.getView(position, convertView, parent);
    }
    
    @Override
    public int getViewTypeCount()
    {
        return adapter.getViewTypeCount();
    }
    
    @Override
    public int getItemViewType(int position)
    {
        return adapter.getItemViewType(position);
    }
    
    @Override
    public boolean areAllItemsEnabled()
    {
        // False makes the ListView ask isEnabled for each row, which is needed because headers and
        // spacers cannot be clicked.
        return false;
    }
    
    @Override
    public boolean isEnabled(int position)
    {
        // Only item rows are enabled; headers and spacers get no clicks.
        return adapter.isItem(position);
    }
}
