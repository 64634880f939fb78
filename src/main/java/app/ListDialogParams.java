/*
 * Plain holder for a list dialog's items, subtitles, layout type, single and multi-choice
 * listeners and checked selection.
 */
package app;

import android.content.DialogInterface;

public class ListDialogParams {
    public int layoutType;
    public CharSequence[] items;
    public CharSequence[] subtitles;
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public int checkedItem;
    public int[] checkedItems;
    public boolean[] checkedStates;
}
