/*
 * Positive-button handler of the word menu: on -1 it dismisses the dialog and turns long-click
 * dialogs off in Settings.
 */
package app;

import android.content.DialogInterface;

class DisableLongClickConfirmListener
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;
  
  DisableLongClickConfirmListener(CandidateDialogController paramCandidateDialogController)
  {
    outer = paramCandidateDialogController;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (-1 == paramInt) {
      outer.dismissAndDisableLongClick(paramDialogInterface);
    }
  }
}
