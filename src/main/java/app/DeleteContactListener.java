/*
 * Confirm handler of the delete-contact-word dialog: on the positive button (-1,
 * DialogInterface.BUTTON_POSITIVE) it deletes the word as a user word at its position and then
 * calls afterContactWordDelete, and other buttons do nothing.
 */
package app;

import android.content.DialogInterface;

class DeleteContactListener
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;
  
  final int position;
  
  final String word;
  
  DeleteContactListener(CandidateDialogController paramCandidateDialogController, int paramInt, String paramString)
  {
    outer = paramCandidateDialogController;
    position = paramInt;
    word = paramString;
  }
  


  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (-1 == paramInt)
    {
      outer.serviceProvider.handleUserWordAction(position, word, UserWordAction.DeleteUserWord);
      

      outer.serviceProvider.afterContactWordDelete();
    }
  }
}
