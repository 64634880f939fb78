/*
 * Negative-button handler for the word and contact menus: it acts only on -2, restoring the word
 * view from the disable prompt or dismissing the dialog.
 */
package app;

import android.content.DialogInterface;

class DismissWordListener
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;
  final String word;
  
  DismissWordListener(CandidateDialogController paramCandidateDialogController, String paramString)
  {
    outer = paramCandidateDialogController;
    word = paramString;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (-2 == paramInt) {
      outer.dismissOrShowDialog(paramDialogInterface, word);
    }
  }
}
