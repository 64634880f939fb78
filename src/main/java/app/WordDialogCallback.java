/*
 * Implements IshowWordDialog by forwarding each request to the controller's word long-click
 * dialog, passing openKeyboard as the handwrite flag.
 */
package app;

import com.iflytek.inputmethod.liboem.IshowWordDialog;

class WordDialogCallback
  implements IshowWordDialog
{
  final CandidateDialogController outer;
  
  WordDialogCallback(CandidateDialogController outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void showWordDialog(String word, boolean openKeyboard)
  {
    outer.showWordLongClickDialog(word, openKeyboard);
  }
}
