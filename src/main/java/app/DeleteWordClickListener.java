/*
 * Confirm handler of the user-word dialog: only the positive button (-1) passes the stored
 * position, word and action to serviceProvider.handleUserWordAction, so the chosen action is
 * applied only on confirm.
 */
package app;

import android.content.DialogInterface;

class DeleteWordClickListener
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;
  
  final int position;
  
  final String word;
  
  final UserWordAction action;
  

  DeleteWordClickListener(CandidateDialogController paramCandidateDialogController, int paramInt, String paramString, UserWordAction paramUserWordAction)
  {
    outer = paramCandidateDialogController;
    position = paramInt;
    word = paramString;
    action = paramUserWordAction;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (-1 == paramInt) {
      outer.serviceProvider.handleUserWordAction(position, word, action);
    }
  }
}
