package app;

import android.content.DialogInterface;

/**
 * Cancel on the "disable long click" notice: goes back to the candidate word's dialog.
 */
class DisableLongClickOnlyCancelListener
  implements DialogInterface.OnClickListener
{
  final DisableLongClickOnlyListener outer;

  DisableLongClickOnlyCancelListener(DisableLongClickOnlyListener paramDisableLongClickOnlyListener)
  {
    outer = paramDisableLongClickOnlyListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // -2 is DialogInterface.BUTTON_NEGATIVE, so only the negative button hands the word back to
    // dismissOrShowDialog.
    if (-2 == paramInt) {
      outer.outer.dismissOrShowDialog(paramDialogInterface, outer.word);
    }
  }
}
