package com.garberex.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Items of a COUI choice dialog: each row shows its item in android.R.id.text1 and, when the row
 * layout has android.R.id.summary, its summary under it. In multi-choice mode a check box in the
 * row (android.R.id.checkbox) follows the given check states; setCheckboxState takes the COUI
 * check-box states (0 unchecked, 1 partly, 2 checked).
 */
public class ChoiceListAdapter extends BaseAdapter {

    /**
     * Only the COUI checked state (2) counts as checked; 0 and the partial state 1 both record
     * false.
     */
    static final int STATE_CHECKED = 2;

    private final Context mContext;
    private final int mLayoutResId;
    private final CharSequence[] mItems;
    private final CharSequence[] mSummaries;
    private final boolean[] mCheckboxStates;
    private final boolean mIsMultiChoice;

    public ChoiceListAdapter(Context context, int layoutResId, CharSequence[] items,
            CharSequence[] summaries) {
        this(context, layoutResId, items, summaries, null, false);
    }

    public ChoiceListAdapter(Context context, int layoutResId, CharSequence[] items,
            CharSequence[] summaries, boolean[] checkboxStates, boolean isMultiChoice) {
        mContext = context;
        mLayoutResId = layoutResId;
        mItems = items;
        mSummaries = summaries;
        mIsMultiChoice = isMultiChoice;
        // The caller's array is kept, so clicks recorded here show in the caller's states.
        mCheckboxStates = checkboxStates != null ? checkboxStates
                : new boolean[items == null ? 0 : items.length];
    }

    @Override
    public int getCount() {
        // A null item array is an empty list.
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public CharSequence getItem(int position) {
        // Positions are not range-checked here; they must be below getCount().
        return mItems == null ? null : mItems[position];
    }

    public CharSequence getSummary(int position) {
        // Summaries may be null or shorter than the items. A missing summary is null, and its row
        // hides the summary view.
        return mSummaries == null || position >= mSummaries.length ? null : mSummaries[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions. The item array is final, so its size never changes and the ids stay
        // stable.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come back as they were, so every field below is set again for each
        // position rather than left from a previous item.
        final View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final TextView text = view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(getItem(position));
        }
        final View summaryView = view.findViewById(android.R.id.summary);
        if (summaryView instanceof TextView) {
            final CharSequence summary = getSummary(position);
            ((TextView) summaryView).setText(summary);
            // Hidden when empty, so a row without a summary takes no space for it.
            summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        }
        if (mIsMultiChoice) {
            final View checkbox = view.findViewById(android.R.id.checkbox);
            // The length guard covers a caller's states array that is shorter than the items.
            if (checkbox instanceof Checkable && position < mCheckboxStates.length) {
                ((Checkable) checkbox).setChecked(mCheckboxStates[position]);
            }
        }
        return view;
    }

    /** Records the state of the row at position and shows it on the row if it is on screen. */
    public void setCheckboxState(int state, int position, ListView listView) {
        final boolean checked = state == STATE_CHECKED;
        // Out-of-range positions are not recorded, but they are still shown on the row if one is
        // on screen.
        if (position >= 0 && position < mCheckboxStates.length) {
            mCheckboxStates[position] = checked;
        }
        applyCheckboxState(checked, position, listView);
    }

    static void applyCheckboxState(boolean checked, int position, ListView listView) {
        if (listView == null) {
            return;
        }
        // getChildAt takes an index among the visible rows, so the position is offset by the first
        // visible one. Off-screen rows give null and get their state from getView when shown.
        final View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        final View checkbox = row.findViewById(android.R.id.checkbox);
        // A row without its own check box may itself be checkable, e.g. a layout whose root is a
        // CheckedTextView.
        if (checkbox instanceof Checkable) {
            ((Checkable) checkbox).setChecked(checked);
        } else if (row instanceof Checkable) {
            ((Checkable) row).setChecked(checked);
        }
    }
}
