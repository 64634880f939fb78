/*
 * List adapter that draws each BackgroundOption as a title with a tick image, recycling rows
 * through a BackgroundOptionViewHolder kept as the view tag.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class BackgroundOptionAdapter extends BaseAdapter
{
    private Context context;

    private List<BackgroundOption> options;

    BackgroundOptionAdapter(Context context, List<BackgroundOption> options)
    {
        this.context = context;
        this.options = options;
    }

    /**
     * Replaces the backing list without redrawing; callers call notifyDataSetChanged afterwards,
     * as BackgroundServiceListener does.
     */
    public void setOptions(List<BackgroundOption> options)
    {
        this.options = options;
    }

    public int getCount()
    {
        return this.options.size();
    }

    public Object getItem(int position)
    {
        return this.options.get(position);
    }

    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        BackgroundOptionViewHolder holder;
        // A row is inflated only when there is no view to reuse; the holder saves repeat
        // findViewById lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(
                    LayoutRes4.skin_background_detail_setting_item_layout,
                    null);

            holder = new BackgroundOptionViewHolder();
            holder.titleView = (TextView) convertView.findViewById(IdRes.skin_background_detail_title);
            holder.checkView = (ImageView) convertView.findViewById(IdRes.skin_background_detail_setting_selected);

            convertView.setTag(holder);
        }
        else
        {
            holder = (BackgroundOptionViewHolder) convertView.getTag();
        }

        BackgroundOption option = this.options.get(position);
        holder.titleView.setText(option.title);

        // Both branches set visibility so a recycled row never keeps a stale tick, and GONE also
        // frees the image's space.
        if (option.selected)
        {
            holder.checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.checkView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
