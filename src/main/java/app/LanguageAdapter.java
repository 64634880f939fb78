/*
 * Lists selectable languages in a RecyclerView for the language popup, marks the current one and
 * passes row taps to a LanguageChangeListener. setData swaps in the list and selection and
 * redraws. Each bind sets the row's name, its selected or plain look, and a click listener that
 * holds the row's position.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出语言选择窗口Adapter
 *
 */
public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list reference passed to setData, not a copy, so it is the same object as the
     * popup's list; LanguageItemClickListener reads this field and listener directly.
     */
    List<LanguageInfo> languages = new ArrayList<LanguageInfo>();
    LanguageChangeListener listener;
    private Context context;
    private LanguageInfo selected;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageViewHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageViewHolder) holder, position);
    }

    public LanguageAdapter(Context context, LanguageChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list is ignored and leaves the previous data and selection in place; a null selection
     * is accepted and switches bindItem to status-based marking.
     */
    public void setData(List<LanguageInfo> languages, LanguageInfo selected) {
        if (languages != null) {
            this.languages = languages;
            this.selected = selected;
            notifyDataSetChanged();
        }
    }

    public LanguageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LanguageViewHolder holder = new LanguageViewHolder(this, inflater.inflate(LayoutRes3.item_select_language, parent, false));
        return holder;
    }

    public void bindItem(LanguageViewHolder holder, int position) {
        LanguageInfo language = languages.get(position);
        if (language != null) {
            holder.nameView.setText(language.getName());
            // With an explicit selection, the row whose ID matches is marked. Without one, every
            // row whose status is 3 is marked, so several rows can show as selected.
            if (selected != null) {
                if (selected.getId() == language.getId()) {
                    markSelected(holder);
                } else {
                    markUnselected(holder);
                }
            } else {
                if (language.getStatus() == 3) {
                    markSelected(holder);
                } else {
                    markUnselected(holder);
                }
            }
            holder.wholeLayout.setBackground(context.getResources().getDrawable(DrawableResources2.selector_language_pop_middler));
            // A new listener is made on every bind so the captured position matches the row this
            // holder now shows.
            holder.wholeLayout.setOnClickListener(new LanguageItemClickListener(this, position));
        }
    }

    private void markSelected(LanguageViewHolder holder) {
        // The selected row takes a theme color derived from the toolbar title color and a tinted
        // check icon.
        holder.nameView.setTextColor(OplusGlobalColorUtil.getThemeColor(context, context.getResources().getColor(ColorRes2.toolbar_title_color)));
        Drawable drawable = OplusGlobalColorUtil.tintDrawable(context, context.getDrawable(DrawableResources2.language_selected));
        holder.selectedIcon.setImageDrawable(drawable);
        holder.selectedIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This resets the plain color and hides the check icon. A recycled holder may still carry the
     * selected look from an earlier row, so each bind sets one of the two states.
     */
    private void markUnselected(LanguageViewHolder holder) {
        holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.toolbar_title_color));

        holder.selectedIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
