package com.iflytek.inputmethod.common.view.preference;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over XPreference rows; each row is its preference's own view.
 */
public class XListAdapter extends BaseAdapter {

    private final List<XPreference> mPreferences;

    public XListAdapter(List<? extends XPreference> preferences) {
        mPreferences = preferences != null ? new ArrayList<XPreference>(preferences)
                : new ArrayList<XPreference>();
    }

    public void setPreferences(List<? extends XPreference> preferences) {
        mPreferences.clear();
        if (preferences != null) {
            mPreferences.addAll(preferences);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPreferences.size();
    }

    @Override
    public XPreference getItem(int position) {
        return mPreferences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, mPreferences.size());
    }

    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mPreferences.get(position).getView();
        // rows inside a ListView are clicked through the list, not the row itself
        view.setClickable(false);
        view.setFocusable(false);
        return view;
    }
}
