/*
 * View click handler that swaps the disable-long-click prompt into the current dialog, unless the
 * prompt is already showing. Confirm then disables long-click dialogs through
 * DisableLongClickDialogListener, and cancel restores the stored word through
 * DisableCancelListener.
 */
package app;

import android.view.View;

class DisableLongClickListener
  implements View.OnClickListener
{
  final CandidateDialogController outer;
  
  final String word;
  
  DisableLongClickListener(CandidateDialogController controller, String word)
  {
    outer = controller;
    this.word = word;
  }
  

  @Override
  public void onClick(View view)
  {
    if (!outer.longClickDisabled)
    {
      String title = outer.context.getString(StringRes3.candidata_long_click_disnable_title);
      
      String message = outer.context.getString(StringRes3.candidata_long_click_disnable_msg);
      
      outer.showCustomDialogLocked(title, message, 8, 0, 8, outer.context.getString(StringRes3.cloud_close), new DisableLongClickDialogListener(this), true, "", new DisableCancelListener(this), true);
    }
  }
}
