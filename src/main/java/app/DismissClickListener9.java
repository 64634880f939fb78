/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the long-press dialog
 * uses it with its cancel text.
 */
package app;

import android.content.DialogInterface;

class DismissClickListener9 implements DialogInterface.OnClickListener {
    final LocalThemeSubView owner;

    DismissClickListener9(LocalThemeSubView local) {
        owner = local;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
