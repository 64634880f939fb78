/*
 * Reports a row's action type and state to the list, reading the owning view's shared items
 * through the adapter model, with the row position captured at construction.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class DictItemType
  implements ActionInfo
{
  final DictListAdapterModel owner;
  final int position;
  
  DictItemType(DictListAdapterModel paramDictListAdapterModel, int paramInt)
  {
    owner = paramDictListAdapterModel;
    position = paramInt;
  }
  
  @Override
  public int getType()
  {
    return 2;
  }
  
  @Override
  public int getState()
  {
    // Action rows report 1. A dictionary row reports 3 when loaded and 4 otherwise, which are the
    // values onItemChanged turns into disable and enable. Anything else reports 0.
    if (position < owner.owner.localDictStart) {
      return 1;
    }
    ClassDictItemInfo localClassDictItemInfo = (ClassDictItemInfo)owner.owner.items.get(position);
    if (localClassDictItemInfo != null)
    {
      ClassDictInfo localClassDictInfo = localClassDictItemInfo.getInfo();
      if (localClassDictInfo != null)
      {
        if (localClassDictInfo.isLoaded()) {
          return 3;
        }
        return 4;
      }
    }
    return 0;
  }
}
