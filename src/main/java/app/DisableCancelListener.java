/*
 * On the negative button (-2) of the disable prompt, returns the dialog to the word view or
 * dismisses it, using the word held by the DisableLongClickListener that created this listener.
 */
package app;

import android.content.DialogInterface;

class DisableCancelListener
  implements DialogInterface.OnClickListener
{
  final DisableLongClickListener outer;
  
  DisableCancelListener(DisableLongClickListener paramDisableLongClickListener)
  {
    outer = paramDisableLongClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (-2 == paramInt) {
      outer.outer.dismissOrShowDialog(paramDialogInterface, outer.word);
    }
  }
}
