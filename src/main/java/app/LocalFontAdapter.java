package app;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the locally installed fonts, one name per cell. It keeps its own copy of the items.
 */
class LocalFontAdapter extends BaseAdapter {

    private final Context context;

    private final List<LocalFontItem> fonts = new ArrayList<>();

    LocalFontAdapter(Context context, List<LocalFontItem> fonts) {
        this.context = context;
        if (fonts != null) {
            // The caller's list is copied, so changing that list later doesn't change the grid.
            this.fonts.addAll(fonts);
        }
    }

    void appendFonts(List<LocalFontItem> list) {
        if (list != null) {
            fonts.addAll(list);
            notifyDataSetChanged();
        }
    }

    void addFont(LocalFontItem item) {
        if (item != null) {
            fonts.add(item);
            notifyDataSetChanged();
        }
    }

    /** Removes the items with the same id as any in the list. */
    void removeFonts(List<LocalFontItem> list) {
        if (list == null) {
            return;
        }
        for (LocalFontItem removed : list) {
            for (int i = fonts.size() - 1; i >= 0; i--) {
                // Matches by id, not by identity, and an item with a null id is never removed. The
                // loop runs backward so that removing index i doesn't skip the next item.
                if (removed != null && removed.getId() != null && removed.getId().equals(fonts.get(i).getId())) {
                    fonts.remove(i);
                }
            }
        }
        // The grid is notified even when nothing matched.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        // Only TextViews are reused; gravity is set just once, when a new view is created.
        if (convertView instanceof TextView) {
            nameView = (TextView) convertView;
        } else {
            nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER);
        }
        nameView.setText(fonts.get(position).getName());
        return nameView;
    }
}
