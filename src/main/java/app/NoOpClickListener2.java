/*
 * Cancel listener of the user-word dialog; it does nothing on any click.
 */
package app;

import android.content.DialogInterface;

class NoOpClickListener2
  implements DialogInterface.OnClickListener
{
  final CandidateDialogController outer;

  NoOpClickListener2(CandidateDialogController outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
