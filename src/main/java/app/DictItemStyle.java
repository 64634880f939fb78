/*
 * Supplies row image data for the dictionary list: no preview URL, state 0 and no icon for every
 * row.
 */
package app;

import android.graphics.drawable.Drawable;

class DictItemStyle
  implements ItemHolder
{
  final DictListAdapterModel owner;
  
  DictItemStyle(DictListAdapterModel paramDictListAdapterModel)
  {
    owner = paramDictListAdapterModel;
  }
  
  @Override
  public String getPreUrl()
  {
    return null;
  }
  
  @Override
  public int getState()
  {
    return 0;
  }
  
  @Override
  public Drawable getIcon()
  {
    return null;
  }
}
