/*
 * Dialog click listener whose onClick body is empty, so clicks have no effect here.
 */
package app;

import android.content.DialogInterface;

public final class EmptyDialogClickListenerFour implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
