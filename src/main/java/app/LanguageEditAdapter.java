/*
 * Adapts a list of LanguageInfo to rows of an editable language list. Rows reuse their views
 * through LanguageEditViewHolder stored in the view tag. The default language gets a pin icon with
 * no drag handle or delete action. Every other row gets a delete icon wired to
 * LanguageDeleteClickListener, which removes the row through this adapter's list and callback.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

public class LanguageEditAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null in this class, because setLanguages ignores null.
     */
    List<LanguageInfo> languages = new ArrayList();
    LanguageEditView callback;

    public LanguageEditAdapter(Context context, LanguageEditView callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Keeps the given list itself, not a copy, and ignores null so the last list stays shown.
     */
    public void setLanguages(List<LanguageInfo> languages) {
        if (languages != null) {
            this.languages = languages;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.languages != null ? this.languages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.languages == null || position < 0 || position >= this.languages.size() ? null : this.languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageEditViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so root layout parameters from the row XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(LayoutRes4.item_language_edit, null);
            holder = new LanguageEditViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(IdRes.language_edit_img);
            holder.dragHandle = (ImageView) convertView.findViewById(IdRes.language_edit_drag);
            holder.nameView = (TextView) convertView.findViewById(IdRes.language_edit_name);
            holder.desView = (TextView) convertView.findViewById(IdRes.language_edit_des);
            convertView.setTag(holder);
        } else {
            holder = (LanguageEditViewHolder) convertView.getTag();
        }

        holder.position = position;
        // Unlike getItem, this has no bounds check and relies on the list view passing a valid
        // position.
        final LanguageInfo info = (LanguageInfo) this.languages.get(position);
        holder.nameView.setText(info.getName());
        holder.desView.setText(info.getDes());
        if (info.isDefaultLanguage()) {
            holder.icon.setImageResource(ResourceIds3.language_stick);
            holder.dragHandle.setVisibility(View.GONE);
            // Clears any delete listener a recycled row may still carry from a non-default
            // language.
            holder.icon.setOnClickListener(null);
        } else {
            holder.icon.setImageResource(ResourceIds3.language_delete);
            holder.dragHandle.setVisibility(View.VISIBLE);
            // A new listener is bound on each call, capturing this row's LanguageInfo.
            holder.icon.setOnClickListener(new LanguageDeleteClickListener(this, info));
        }

        return convertView;
    }
}
