package com.iflytek.inputmethod.process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of contact details with a check mark each; toggle flips a row, getSelected joins the
 * checked rows in list order, separated by a space.
 */
public class ContactListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List items;
    private final boolean[] checked;

    public ContactListAdapter(Context context, ArrayList content) {
        this.inflater = LayoutInflater.from(context);
        this.items = content != null ? content : new ArrayList();
        // One flag per row, sized once from the list as given here; flags follow positions, not
        // items.
        this.checked = new boolean[this.items.size()];
    }

    public void toggle(int position) {
        // Positions outside the rows are ignored rather than thrown on.
        if (position >= 0 && position < checked.length) {
            checked[position] = !checked[position];
        }
    }

    public String getSelected() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                // The space goes only between entries: with "a", "b", "c" and rows 0 and 2
                // checked, the result is "a c". With nothing checked it is "".
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(String.valueOf(items.get(i)));
            }
        }
        return builder.toString();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        view.setText(String.valueOf(items.get(position)));
        // A reused row keeps its old check mark, so it is set on every bind.
        view.setChecked(checked[position]);
        return view;
    }
}
