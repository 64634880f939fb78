/*
 * List adapter for search suggestions that shows each item's name in a recycled row. Each
 * setSuggestions call replaces the list; from the second call on, it first records the size of the
 * list being replaced in sectionOffsets under the next index. getSectionIndex then compares a
 * position against those recorded sizes.
 */
package app;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter
{

    private Context context;

    private List<ResSearchProtos.SugItem> suggestions;

    private String keyword;

    private SparseIntArray sectionOffsets;

    public SearchSuggestAdapter(Context context)
    {
        this.context = context;
    }

    public void setSuggestions(String sk, List<ResSearchProtos.SugItem> suggestions)
    {
        keyword = sk;
        if (this.suggestions == null)
        {
            this.suggestions = new ArrayList<ResSearchProtos.SugItem>();
            this.sectionOffsets = new SparseIntArray();
        }
        else
        {
            // Recorded before clear, while size() still holds the old count.
            this.sectionOffsets.put(this.sectionOffsets.size(), this.suggestions.size());
            this.suggestions.clear();
        }
        // A null or empty input leaves the list empty but still redraws the view.
        if (suggestions != null && !suggestions.isEmpty())
        {
            this.suggestions.addAll(suggestions);
        }
        this.notifyDataSetChanged();
    }

    public int getSectionIndex(int positon)
    {
        // Before the second setSuggestions call nothing is recorded, so every position maps to 0.
        if (this.sectionOffsets == null || this.sectionOffsets.size() == 0)
        {
            return 0;
        }
        // Returns the first index whose recorded size is greater than the position. Example: sizes
        // {0: 5, 1: 3} give 0 for position 4 and 2 for position 6, since 6 is not below 5 or 3.
        for (int i = 0; i < this.sectionOffsets.size(); i++)
        {
            if (positon < this.sectionOffsets.get(i))
            {
                return i;
            }
        }
        return this.sectionOffsets.size();
    }

    @Override
    public int getCount()
    {
        return this.suggestions == null ? 0 : this.suggestions.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Null before the first setSuggestions call.
        return this.suggestions == null ? null : this.suggestions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SuggestViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(
                    LayoutRes4.theme_search_suggest_item_layout, null);
            holder = new SuggestViewHolder();
            holder.nameView = (TextView) convertView.findViewById(IdRes.theme_name);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SuggestViewHolder) convertView.getTag();
        }

        holder.nameView.setText(this.suggestions.get(position).name);

        return convertView;
    }
}
