/*
 * Base for the row adapters: count and item lookups go straight to the DataSourceFactory model
 * passed in, while each subclass builds its own row views in getView.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemAdapter
{
    protected Context context;
    
    protected DataSourceFactory model;
    
    public BaseItemAdapter(Context context, DataSourceFactory model)
    {
        this.context = context;
        this.model = model;
    }
    
    public int getCount()
    {
        return model.getCount();
    }
    
    public Object getItem(int pos)
    {
        return model.getItem(pos);
    }
    
    public abstract View getView(int pos, View convertView, ViewGroup parent);
}
