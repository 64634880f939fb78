package com.garberex.appcompat.widget;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Cursor rows of a COUI choice dialog: the label column goes to android.R.id.text1, the summary
 * column (if named) to android.R.id.summary, and in multi-choice mode the checked column (1 means
 * checked) to the row's check box (android.R.id.checkbox).
 */
public class ChoiceListCursorAdapter extends CursorAdapter {

    private final int mLayoutResId;
    private final String mLabelColumn;
    private final String mIsCheckedColumn;
    private final String mSummaryColumn;
    private final boolean mIsMultiChoice;

    public ChoiceListCursorAdapter(Context context, Cursor cursor, int layoutResId,
            String labelColumn, String summaryColumn) {
        // Single-choice form: there is no checked column and multi-choice is off.
        this(context, cursor, layoutResId, labelColumn, null, summaryColumn, false);
    }

    public ChoiceListCursorAdapter(Context context, Cursor cursor, int layoutResId,
            String labelColumn, String isCheckedColumn, String summaryColumn,
            boolean isMultiChoice) {
        // With false, the cursor is not requeried when its content changes; its owner supplies a
        // new one.
        super(context, cursor, false);
        mLayoutResId = layoutResId;
        mLabelColumn = labelColumn;
        mIsCheckedColumn = isCheckedColumn;
        mSummaryColumn = summaryColumn;
        mIsMultiChoice = isMultiChoice;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(mLayoutResId, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final TextView text = view.findViewById(android.R.id.text1);
        if (text != null && mLabelColumn != null) {
            // Throws if the label column is missing; the label is required, unlike the summary.
            text.setText(cursor.getString(cursor.getColumnIndexOrThrow(mLabelColumn)));
        }
        final View summaryView = view.findViewById(android.R.id.summary);
        if (summaryView instanceof TextView) {
            // An unnamed or missing summary column gives no summary, which hides the summary view.
            final int index = mSummaryColumn == null ? -1 : cursor.getColumnIndex(mSummaryColumn);
            final CharSequence summary = index < 0 ? null : cursor.getString(index);
            ((TextView) summaryView).setText(summary);
            summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        }
        if (mIsMultiChoice && mIsCheckedColumn != null) {
            final View checkbox = view.findViewById(android.R.id.checkbox);
            if (checkbox instanceof Checkable) {
                ((Checkable) checkbox).setChecked(
                        cursor.getInt(cursor.getColumnIndexOrThrow(mIsCheckedColumn)) == 1);
            }
        }
    }

    /** Shows the COUI check-box state (2 checked, else unchecked) on the row if it is on screen. */
    public void setCheckboxState(int state, int position, ListView listView) {
        // Nothing is stored here. The cursor's column decides the state on the next bind, so a row
        // scrolled away and back shows the cursor's value.
        ChoiceListAdapter.applyCheckboxState(state == ChoiceListAdapter.STATE_CHECKED, position,
                listView);
    }
}
