/*
 * Passes the adapter's selected text to the callback; it is registered only on the contact pick
 * dialog's positive button, so the button argument is not checked.
 */
package app;

import android.content.DialogInterface;

final class ContactPickListener
  implements DialogInterface.OnClickListener
{
  final ContactPickCallback callback;
  final ContactAdapter adapter;
  
  ContactPickListener(ContactPickCallback paramContactPickCallback, ContactAdapter paramContactAdapter)
  {
    callback = paramContactPickCallback;
    adapter = paramContactAdapter;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    callback.onContactPicked(adapter.getSelectedText());
  }
}
