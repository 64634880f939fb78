/*
 * Supplies the tab header for the local dictionary page: the title comes from the owner's string
 * resources, and both icons are null.
 */
package app;

import android.graphics.drawable.Drawable;

class UserDictTabInfo
  implements TitleData
{
  final LocalDictSubView owner;
  
  UserDictTabInfo(LocalDictSubView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public String getTitle()
  {
    return owner.context.getString(ClassDictStrings.tab_dict_user);
  }
  
  @Override
  public Drawable getNormalIcon()
  {
    return null;
  }
  
  @Override
  public Drawable getSelectedIcon()
  {
    return null;
  }
}
