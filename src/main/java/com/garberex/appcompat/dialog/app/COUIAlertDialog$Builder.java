/*
 * Collects the settings for a COUIAlertDialog in a COUIAlertParams object owned by the builder,
 * and builds the dialog only in create(). Each setter writes one or more params fields and returns
 * this, so calls chain. A later call overwrites what an earlier one wrote to the same field.
 * Resource ids given to setters are turned into text or arrays at once, through the params'
 * context. create() makes the dialog, applies the params to its controller, then sets up
 * cancelling, dismiss and key handling; show() is create() followed by showing the result.
 */
package com.garberex.appcompat.dialog.app;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/**
 * Overrides each AlertDialog.Builder setter it uses so that values land in P rather than in
 * superclass state. Return types are narrowed to this class, so a chain can still reach the extra
 * setters such as setDialogType or setSummaries.
 */
public class COUIAlertDialog$Builder extends AlertDialog.Builder {
    /**
     * Pending dialog settings. They are read only when create() applies them, so a builder used
     * for two create() calls gives both dialogs the same values.
     */
    private final COUIAlertController.COUIAlertParams P;
    /**
     * Theme id exactly as passed to the two-argument constructor, not resolved; create() gives it
     * to the dialog constructor, which resolves it itself.
     */
    private final int mTheme;

    public COUIAlertDialog$Builder(Context context) {
        // Resolving 0 yields the current theme's alertDialogTheme, so the delegated constructor
        // receives an id that is already resolved.
        this(context, COUIAlertDialog.resolveDialogTheme(context, 0));
    }

    public COUIAlertDialog$Builder(Context context, int themeResId) {
        // The superclass keeps its own state, but the setters here write only to P and create()
        // reads only P, so that state is not used for the built dialog.
        super(context, themeResId);
        // The params get the caller's context wrapped in the resolved dialog theme; with
        // themeResId 0 this is the caller theme's alertDialogTheme.
        this.P = new COUIAlertController.COUIAlertParams(new ContextThemeWrapper(context, COUIAlertDialog.resolveDialogTheme(context, themeResId)));
        this.mTheme = themeResId;
    }

    @Override
    public Context getContext() {
        // Returns the params' context instead of the superclass's, so views inflated for setView
        // match the context the setters resolve resources with.
        return this.P.mContext;
    }

    @Override
    public COUIAlertDialog$Builder setTitle(int titleId) {
        // The string is looked up at this call; only the resulting text is stored for create().
        this.P.mTitle = this.P.mContext.getText(titleId);
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setTitle(CharSequence charSequence) {
        this.P.mTitle = charSequence;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setCustomTitle(View view) {
        this.P.mCustomTitleView = view;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setMessage(int messageId) {
        this.P.mMessage = this.P.mContext.getText(messageId);
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setMessage(CharSequence charSequence) {
        this.P.mMessage = charSequence;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setIcon(int iconId) {
        // The id and the Drawable from setIcon(Drawable) go to separate fields and neither setter
        // clears the other, so both can be set when create() applies P.
        this.P.mIconId = iconId;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setIcon(Drawable drawable) {
        this.P.mIcon = drawable;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setIconAttribute(int attrId) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final resource. If the theme lacks
        // the attribute, resourceId keeps the 0 of the fresh TypedValue and 0 is stored as the
        // icon id.
        this.P.mContext.getTheme().resolveAttribute(attrId, typedValue, true);
        this.P.mIconId = typedValue.resourceId;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        // Text and listener are replaced together, so passing a null listener also drops any
        // listener set by an earlier call; the same holds for the negative and neutral setters.
        this.P.mPositiveButtonText = this.P.mContext.getText(textId);
        this.P.mPositiveButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        this.P.mPositiveButtonText = charSequence;
        this.P.mPositiveButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setPositiveButtonIcon(Drawable drawable) {
        // Only the icon field changes; text and listener set earlier for this button remain.
        this.P.mPositiveButtonIcon = drawable;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        this.P.mNegativeButtonText = this.P.mContext.getText(textId);
        this.P.mNegativeButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        this.P.mNegativeButtonText = charSequence;
        this.P.mNegativeButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNegativeButtonIcon(Drawable drawable) {
        this.P.mNegativeButtonIcon = drawable;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNeutralButton(int textId, DialogInterface.OnClickListener onClickListener) {
        this.P.mNeutralButtonText = this.P.mContext.getText(textId);
        this.P.mNeutralButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        this.P.mNeutralButtonText = charSequence;
        this.P.mNeutralButtonListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setNeutralButtonIcon(Drawable drawable) {
        this.P.mNeutralButtonIcon = drawable;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setCancelable(boolean cancelable) {
        // create() reads this flag twice: for setCancelable and to decide whether to enable cancel
        // on touch outside.
        this.P.mCancelable = cancelable;
        return this;
    }

    /**
     * Not part of the superclass API; it only stores the flag for the params to use when applied.
     */
    public COUIAlertDialog$Builder setChangeable(boolean changeable) {
        this.P.mChangeable = changeable;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.P.mOnCancelListener = onCancelListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.P.mOnDismissListener = onDismissListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.P.mOnKeyListener = onKeyListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setItems(int itemsId, DialogInterface.OnClickListener onClickListener) {
        // getTextArray throws Resources.NotFoundException for an unknown id, so a bad id fails
        // here, not in create().
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setItems(CharSequence[] items, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = items;
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Summaries pair with items by position; no length check between the two arrays is made here.
     */
    public COUIAlertDialog$Builder setItems(CharSequence[] items, CharSequence[] summaries, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = items;
        this.P.mSummaries = summaries;
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Both arrays are loaded at this call; if the summaries lookup throws, mItems has already been
     * replaced.
     */
    public COUIAlertDialog$Builder setItems(int itemsId, int summariesId, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mSummaries = this.P.mContext.getResources().getTextArray(summariesId);
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        this.P.mAdapter = listAdapter;
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setCursor(Cursor cursor, DialogInterface.OnClickListener onClickListener, String labelColumn) {
        this.P.mCursor = cursor;
        this.P.mLabelColumn = labelColumn;
        this.P.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        this.P.mCheckedItems = checkedItems;
        // Neither kind of choice setter in this builder ever sets mIsMultiChoice or
        // mIsSingleChoice to false, so earlier flags stay set.
        this.P.mIsMultiChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, int summariesId, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        this.P.mCheckedItems = checkedItems;
        this.P.mIsMultiChoice = true;
        // Summaries are loaded last, so if this lookup throws, items, listener, checked array and
        // the multi-choice flag are already stored.
        this.P.mSummaries = this.P.mContext.getResources().getTextArray(summariesId);
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mItems = items;
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        this.P.mCheckedItems = checkedItems;
        this.P.mIsMultiChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, CharSequence[] summaries, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mItems = items;
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        this.P.mCheckedItems = checkedItems;
        this.P.mIsMultiChoice = true;
        this.P.mSummaries = summaries;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mCursor = cursor;
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        // Column names are stored as given; the cursor is not read here.
        this.P.mIsCheckedColumn = isCheckedColumn;
        this.P.mLabelColumn = labelColumn;
        this.P.mIsMultiChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, String summaryColumn, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        this.P.mCursor = cursor;
        this.P.mOnCheckboxClickListener = onMultiChoiceClickListener;
        this.P.mIsCheckedColumn = isCheckedColumn;
        this.P.mLabelColumn = labelColumn;
        this.P.mSummaryColumn = summaryColumn;
        this.P.mIsMultiChoice = true;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mOnClickListener = onClickListener;
        // checkedItem is stored with no range check against the number of items.
        this.P.mCheckedItem = checkedItem;
        this.P.mIsSingleChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setSingleChoiceItems(int itemsId, int checkedItem, int summariesId, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = this.P.mContext.getResources().getTextArray(itemsId);
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mIsSingleChoice = true;
        // As in the multi-choice form, a failing summaries lookup leaves the other fields already
        // written.
        this.P.mSummaries = this.P.mContext.getResources().getTextArray(summariesId);
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, DialogInterface.OnClickListener onClickListener) {
        this.P.mCursor = cursor;
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mLabelColumn = labelColumn;
        this.P.mIsSingleChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, String summaryColumn, DialogInterface.OnClickListener onClickListener) {
        this.P.mCursor = cursor;
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mLabelColumn = labelColumn;
        this.P.mSummaryColumn = summaryColumn;
        this.P.mIsSingleChoice = true;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = items;
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mIsSingleChoice = true;
        return this;
    }

    public COUIAlertDialog$Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, CharSequence[] summaries, DialogInterface.OnClickListener onClickListener) {
        this.P.mItems = items;
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mIsSingleChoice = true;
        this.P.mSummaries = summaries;
        return this;
    }

    /**
     * Replaces only the summaries, so it can add or swap them after any setter that set the items.
     */
    public COUIAlertDialog$Builder setSummaries(CharSequence[] summaries) {
        this.P.mSummaries = summaries;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setSingleChoiceItems(ListAdapter listAdapter, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        // This form sets no items; items from an earlier setItems call stay in P alongside the
        // adapter.
        this.P.mAdapter = listAdapter;
        this.P.mOnClickListener = onClickListener;
        this.P.mCheckedItem = checkedItem;
        this.P.mIsSingleChoice = true;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.P.mOnItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setView(int layoutResId) {
        // This setter clears the view and setView(View) zeroes the layout id, so whichever setView
        // runs last decides which one P holds.
        this.P.mView = null;
        this.P.mViewLayoutResId = layoutResId;
        // The plain setView forms reset the spacing flag, so spacing from the deprecated form is
        // dropped by a later plain call.
        this.P.mViewSpacingSpecified = false;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setView(View view) {
        this.P.mView = view;
        this.P.mViewLayoutResId = 0;
        this.P.mViewSpacingSpecified = false;
        return this;
    }

    @Override
    @Deprecated
    public COUIAlertDialog$Builder setView(View view, int spacingLeft, int spacingTop, int spacingRight, int spacingBottom) {
        this.P.mView = view;
        this.P.mViewLayoutResId = 0;
        // Only this form sets the flag, marking the four spacing values as the ones to use.
        this.P.mViewSpacingSpecified = true;
        this.P.mViewSpacingLeft = spacingLeft;
        this.P.mViewSpacingTop = spacingTop;
        this.P.mViewSpacingRight = spacingRight;
        this.P.mViewSpacingBottom = spacingBottom;
        return this;
    }

    @Override
    @Deprecated
    public COUIAlertDialog$Builder setInverseBackgroundForced(boolean forceInverseBackground) {
        this.P.mForceInverseBackground = forceInverseBackground;
        return this;
    }

    @Override
    public COUIAlertDialog$Builder setRecycleOnMeasureEnabled(boolean recycleOnMeasure) {
        this.P.mRecycleOnMeasure = recycleOnMeasure;
        return this;
    }

    public COUIAlertDialog$Builder setDialogType(int dialogType) {
        this.P.mDialogType = dialogType;
        return this;
    }

    public COUIAlertDialog$Builder setMessageNeedScroll(boolean messageNeedScroll) {
        this.P.mMessageNeedScroll = messageNeedScroll;
        return this;
    }

    @Override
    public COUIAlertDialog create() {
        // Passes the unresolved mTheme; the dialog constructor resolves it the same way the
        // builder did for P's context.
        COUIAlertDialog dialog = new COUIAlertDialog(this.P.mContext, this.mTheme);
        // Params are applied to the dialog's controller, not the dialog, and before the cancel and
        // listener settings below.
        this.P.apply(dialog.mAlert);
        dialog.setCancelable(this.P.mCancelable);
        // Cancel on touch outside is only ever switched on here: with mCancelable false the call
        // is skipped and the dialog keeps its default.
        if (this.P.mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are set even when null, while the key listener below is set
        // only when one was given.
        dialog.setOnCancelListener(this.P.mOnCancelListener);
        dialog.setOnDismissListener(this.P.mOnDismissListener);
        if (this.P.mOnKeyListener != null) {
            dialog.setOnKeyListener(this.P.mOnKeyListener);
        }
        return dialog;
    }

    @Override
    public COUIAlertDialog show() {
        // A new dialog is built on every call, so calling show() twice shows two dialogs built
        // from the same params.
        COUIAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
