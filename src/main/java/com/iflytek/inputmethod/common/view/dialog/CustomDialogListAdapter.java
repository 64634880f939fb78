/*
 * Feeds a dialog list in one of three modes, chosen by which constructor is used: a plain list, a
 * single-choice list with radio buttons followed by detail link rows, or a multi-choice list with
 * checkboxes. setItemClick records a click as the selected position or by flipping a checked flag,
 * and getItemChecked reads a flag back. getView draws that state when a row is next bound. The row
 * count is the length of the content array, so the icon and checked arrays are only read where
 * they are long enough.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.CheckItemViewHolder;
import app.LayoutRes2;
import app.ResourceIds2;

public class CustomDialogListAdapter extends BaseAdapter {

    public static final int ADAPTER_LIST = 0;
    public static final int ADAPTER_SINGLE = 1;
    public static final int ADAPTER_MULTI = 2;

    private Context mContext;
    private int[] mIcons;
    private CharSequence[] mContents;
    private int mSelected;
    private boolean[] mChecked;
    private int mType;
    /**
     * Position where link rows begin; only the single-choice constructor sets it, and only
     * single-choice mode reads it.
     */
    private int mLinkStartIndex = -1;

    public CustomDialogListAdapter(Context context, int[] icons, CharSequence[] contents) {
        mContext = context;
        mIcons = icons;
        mContents = contents;
        mType = ADAPTER_LIST;
    }

    /**
     * Contents and links are joined into one array. Example: 3 contents and 2 links give 5 rows
     * with mLinkStartIndex 3, so rows 3 and 4 become link rows.
     */
    public CustomDialogListAdapter(Context context, int[] icons, CharSequence[] contents, int selected, CharSequence[] linkContents) {
        mContext = context;
        mIcons = icons;
        mSelected = selected;
        mType = ADAPTER_SINGLE;
        int len1 = contents == null ? 0 : contents.length;
        int len2 = linkContents == null ? 0 : linkContents.length;
        mLinkStartIndex = len1;
        int length = len1 + len2;
        mContents = new CharSequence[length];
        if (contents != null) {
            System.arraycopy(contents, 0, mContents, 0, len1);
        }
        if (linkContents != null) {
            System.arraycopy(linkContents, 0, mContents, mLinkStartIndex, len2);
        }
    }

    public CustomDialogListAdapter(Context context, int[] icons, CharSequence[] contents, boolean[] checked) {
        mContext = context;
        mIcons = icons;
        mContents = contents;
        // The caller's array is stored by reference, so toggles made by setItemClick also change
        // the caller's array.
        mChecked = checked;
        mType = ADAPTER_MULTI;
    }

    public void setItemClick(int pos) {
        if (mType == ADAPTER_SINGLE) {
            // Any position is stored without a range check; a value matching no radio row leaves
            // every radio unchecked.
            mSelected = pos;
        } else if (mType == ADAPTER_MULTI) {
            // Out-of-range or missing flags make the click a no-op instead of throwing.
            if (mChecked == null || pos >= mChecked.length || pos < 0) {
                return;
            }
            mChecked[pos] = !mChecked[pos];
        }
    }

    public boolean getItemChecked(int pos) {
        // Only multi-choice mode has flags; every other mode reports false.
        if (mType != ADAPTER_MULTI) {
            return false;
        }
        if (mChecked == null || pos >= mChecked.length || pos < 0) {
            return false;
        }
        return mChecked[pos];
    }

    @Override
    public int getCount() {
        return ((mContents == null) ? 0 : mContents.length);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An invalid position or missing context or contents yields no view.
        if (mContext == null || mContents == null || position < 0 || position >= mContents.length) {
            return null;
        }

        CheckItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(LayoutRes2.custom_dialog_list_item, null);
            holder = new CheckItemViewHolder();
            holder.background = (RelativeLayout) convertView.findViewById(ResourceIds2.custom_dialog_list_background);
            holder.icon = (ImageView) convertView.findViewById(ResourceIds2.custom_dialog_list_icon);
            holder.text = (TextView) convertView.findViewById(ResourceIds2.custom_dialog_list_text);
            holder.radio = (RadioButton) convertView.findViewById(ResourceIds2.custom_dialog_list_radio);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds2.custom_dialog_list_checkbox);
            holder.detail = (ImageView) convertView.findViewById(ResourceIds2.custom_dialog_list_imgage_view_detail);
            convertView.setTag(holder);
        } else {
            holder = (CheckItemViewHolder) convertView.getTag();
        }
        holder.text.setText(mContents[position]);

        // Icons are optional and may be shorter than the contents; rows past the icon array get no
        // icon set.
        if (mIcons != null && position >= 0 && position < mIcons.length) {
            holder.icon.setImageResource(mIcons[position]);
            holder.icon.setVisibility(View.VISIBLE);
        }

        if (mType == ADAPTER_SINGLE) {
            if (position >= mLinkStartIndex) {
                // The control of the other row kind is hidden, as a recycled view can keep
                // controls from its previous row.
                holder.detail.setVisibility(View.VISIBLE);
                holder.radio.setVisibility(View.GONE);
            } else {
                holder.detail.setVisibility(View.GONE);
                holder.radio.setVisibility(View.VISIBLE);
                if (mSelected == position) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            }
        } else if (mType == ADAPTER_MULTI) {
            // A position without a flag is shown unchecked rather than failing.
            holder.checkBox.setVisibility(View.VISIBLE);
            if (mChecked == null || position >= mChecked.length || position < 0) {
                holder.checkBox.setChecked(false);
            } else {
                if (mChecked[position]) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }
        return convertView;
    }
}
