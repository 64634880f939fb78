/*
 * Adapter for the font shop grid. It appends NetFontItems and builds each cell with a cycling
 * background colour, a preview image, a price label and a state label. The state label is filled
 * by asking a FontStateChecker whether the font is enabled or downloaded. Cells are reused through
 * FontItemViewHolder tags.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class NetFontAdapter extends BaseAdapter {
    /**
     * Stays null until the first non-empty append; getCount and getItem treat null as an empty
     * list.
     */
    private List<NetFontItem> fonts;
    private Context context;
    private FontStateChecker stateChecker;

    NetFontAdapter(Context context, FontStateChecker checker) {
        this.context = context;
        this.stateChecker = checker;
    }

    /**
     * A null list is ignored without a refresh; otherwise the items are appended and the grid is
     * told to redraw.
     */
    void appendFonts(List<NetFontItem> items) {
        if (items != null) {
            if (fonts == null) {
                fonts = new ArrayList<>();
            }
            fonts.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fonts != null ? fonts.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns null for a position past the end instead of throwing.
        return fonts != null && pos < fonts.size() ? fonts.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        FontItemViewHolder holder;
        // A new cell is inflated and its holder stored as the tag; a recycled cell reuses the
        // stored holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes4.font_shop_grid_item, null);
            holder = new FontItemViewHolder();
            holder.preview = view.findViewById(IdRes.font_shop_item_preview);
            holder.priceText = view.findViewById(IdRes.font_shop_item_price);
            holder.stateText = view.findViewById(IdRes.font_shop_item_state);
            view.setTag(holder);
        } else {
            holder = (FontItemViewHolder) view.getTag();
        }
        NetFontItem item = fonts.get(pos);

        // The colour cycles by position. For example, with a five-colour palette, position 7 takes
        // entry 7 % 5 = 2.
        String bgColor = ThemeColors.COLORS[pos % ThemeColors.COLORS.length];
        // The colour is set before the image load so the cell shows it while the preview loads.
        holder.preview.setBackgroundColor(Color.parseColor(bgColor));
        ImageLoader.getWrapper().load(context, item.getPreUrl(), holder.preview);

        // A price above 0 is formatted into the price string; 0 or less shows the free label.
        if (item.getPrice() > 0) {
            String priceStr = String.valueOf(item.getPrice());
            holder.priceText.setText(context.getString(StringRes4.font_price, priceStr));
        } else {
            holder.priceText.setText(StringRes4.font_price_free);
        }

        String fontClientId = item.getClientId();
        // Enabled is checked first, so a font that is both enabled and downloaded shows only the
        // enabled label; a font in neither state hides the label.
        if (stateChecker.isEnabled(fontClientId)) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setTextColor(context.getResources().getColor(ColorRes3.font_enable_text_color));
            holder.stateText.setText(StringRes4.font_enabled);
        } else if (stateChecker.isDownloaded(fontClientId)) {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setTextColor(context.getResources().getColor(ColorRes3.font_downloaded_text_color));
            holder.stateText.setText(StringRes4.font_downloaded);
        } else {
            holder.stateText.setVisibility(View.GONE);
        }
        return view;
    }
}
