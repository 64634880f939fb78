/*
 * Handles the positive button of the dictionary detail dialog by flipping the captured dictionary:
 * a loaded one is disabled, any other is enabled, and the owner's list then refreshes.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class LoadToggleClickListener
  implements DialogInterface.OnClickListener
{
  final LocalDictSubView owner;
  final ClassDictInfo info;
  
  LoadToggleClickListener(LocalDictSubView paramLocalDictSubView, ClassDictInfo paramClassDictInfo)
  {
    owner = paramLocalDictSubView;
    info = paramClassDictInfo;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // isLoaded is read at click time, not when the dialog was built. Nothing happens when the
    // owner has no operator.
    if (info.isLoaded())
    {
      if (owner.dictOperator != null)
      {
        owner.dictOperator.disableClassDict(info);
        owner.refreshList();
      }
    }
    else if (owner.dictOperator != null)
    {
      owner.dictOperator.enableClassDict(info);
      owner.refreshList();
    }
  }
}
