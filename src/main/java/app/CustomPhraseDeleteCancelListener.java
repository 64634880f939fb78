/*
 * Cancel button for the long-press delete dialog built by CustomPhraseListItemLongClickListener;
 * it only dismisses the dialog and deletes nothing.
 */
package app;

import android.content.DialogInterface;

class CustomPhraseDeleteCancelListener implements DialogInterface.OnClickListener
{
    final CustomPhraseListItemLongClickListener outer;
    
    CustomPhraseDeleteCancelListener(CustomPhraseListItemLongClickListener out) {
        outer = out;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
