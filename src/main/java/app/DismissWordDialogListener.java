/*
 * Negative listener of the restored word view; it calls dismissOrShowDialog for any button, which
 * dismisses because longClickDisabled has been cleared by then.
 */
package app;

import android.content.DialogInterface;

class DismissWordDialogListener
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;
  
  final String word;
  
  DismissWordDialogListener(CandidateDialogController paramCandidateDialogController, String paramString)
  {
    outer = paramCandidateDialogController;
    word = paramString;
  }
  

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    outer.dismissOrShowDialog(paramDialogInterface, word);
  }
}
