/*
 * Confirm button of the dialog shown off wifi; it runs the presenter's backup with the types
 * captured when the dialog was built.
 */
package app;

import android.content.DialogInterface;

import java.util.List;

class ConfirmClickListener4 implements DialogInterface.OnClickListener {

    final AbstractBackupPresenter presenter;
    final List types;

    ConfirmClickListener4(AbstractBackupPresenter presenter, List types){
        this.presenter = presenter;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.backup(types);
    }
}
