/*
 * Cancel-button handler for the update dialog. Closing the dialog fires the page's dismiss
 * listener, which navigates back.
 */
package app;

import android.content.DialogInterface;

class DismissClickListener6 implements DialogInterface.OnClickListener {
    final LingXiHandleView owner;

    DismissClickListener6(LingXiHandleView LingXiHandleView) {
        this.owner = LingXiHandleView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
