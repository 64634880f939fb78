/*
 * Confirm handler of the disable prompt swapped in by DisableLongClickListener: a positive press
 * (-1) dismisses the dialog and saves long-click dialogs as disabled.
 */
package app;

import android.content.DialogInterface;

class DisableLongClickDialogListener
  implements DialogInterface.OnClickListener
{
  final DisableLongClickListener outer;
  
  DisableLongClickDialogListener(DisableLongClickListener paramDisableLongClickListener)
  {
    outer = paramDisableLongClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == -1) {
      outer.outer.dismissAndDisableLongClick(paramDialogInterface);
    }
  }
}
