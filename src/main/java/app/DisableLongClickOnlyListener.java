/*
 * Swaps the disable-long-click prompt into the contact dialog when it is not already showing.
 * Unlike DisableLongClickListener, it passes no positive listener and false as dismissOnNeg, and
 * its cancel goes to DisableLongClickOnlyCancelListener.
 */
package app;

import android.view.View;

class DisableLongClickOnlyListener
  implements View.OnClickListener
{
  final CandidateDialogController outer;
  
  final String word;
  
  DisableLongClickOnlyListener(CandidateDialogController controller, String word)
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
      


      outer.showCustomDialogLocked(title, message, 8, 0, 8, outer.context.getString(StringRes3.cloud_close), null, true, "", new DisableLongClickOnlyCancelListener(this), false);
    }
  }
}
