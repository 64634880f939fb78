/*
 * Dialog click handler that only dismisses the dialog it is attached to, whatever button index is
 * passed.
 */
package app;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
    final NoticeDispatcher dispatcher;
    
    DeleteCancelListener(final NoticeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
