/*
 * Adapter that shows each tag string in a recycled text view whose background cycles through six
 * drawables by position.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 标签适配器。
 */
public class TagAdapter extends BaseAdapter
{

    /**
     * This order sets the color sequence; adding entries lengthens the cycle through the modulo
     * below.
     */
    private static final int[] TAG_BACKGROUNDS = new int[] { ResourceIds3.tag_view_1,
            ResourceIds3.tag_view_2, ResourceIds3.tag_view_3, ResourceIds3.tag_view_4,
            ResourceIds3.tag_view_5, ResourceIds3.tag_view_6 };

    private Context context;

    private List<String> tags;

    @Override
    public Object getItem(int position)
    {
        return getTagText(position);
    }

    public TagAdapter(Context context, List<String> tags)
    {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount()
    {
        // Requires a non-null tag list.
        return tags.size();
    }

    /**
     * @param index 标签索引。
     * @return 标签文字。
     */
    public String getTagText(int index)
    {
        return tags.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TagViewHolder holder;
        // The holder kept as the tag avoids repeat lookups when a view is reused.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context)
                    .inflate(LayoutRes4.tagview_layout, null);
            holder = new TagViewHolder();
            holder.textView = (TextView) convertView.findViewById(IdRes.tag_btn);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TagViewHolder) convertView.getTag();
        }

        String text = getTagText(position);
        // Set on every bind so a recycled view takes the background for its new position.
        holder.textView.setBackgroundResource(getBackgroundRes(position));
        holder.textView.setText(text);

        return convertView;
    }

    private int getBackgroundRes(int index)
    {
        // Example: position 7 gives 7 % 6 = 1, the second background, the same as position 1.
        return TAG_BACKGROUNDS[index % TAG_BACKGROUNDS.length];
    }
}
