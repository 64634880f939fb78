/*
 * Dialog button click listener whose onClick does nothing with the dialog or the button index.
 */
package app;

import android.content.DialogInterface;

/**
 * 空实现DialogClickListener
 *
 */
public final class EmptyDialogClickListenerEight implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
