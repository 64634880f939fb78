/*
 * Confirms a dictionary deletion: any click on the delete dialog's button passes the captured
 * dictionary to the owning view's data manager, ignoring which dialog or button fired.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class DeleteDictClickListener
  implements DialogInterface.OnClickListener
{
  final LocalDictSubView owner;
  final ClassDictInfo info;
  
  DeleteDictClickListener(LocalDictSubView paramLocalDictSubView, ClassDictInfo paramClassDictInfo)
  {
    owner = paramLocalDictSubView;
    info = paramClassDictInfo;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    owner.dictController.deleteDict(info);
  }
}
