package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

/**
 * Adapter model that reads the owner's live items list, so its positions track later inserts,
 * removals and sorts.
 */
class DictListAdapterModel
  implements TwoLineModel
{
  final LocalDictSubView owner;
  
  DictListAdapterModel(LocalDictSubView paramLocalDictSubView)
  {
    owner = paramLocalDictSubView;
  }
  
  @Override
  public int getCount()
  {
    return owner.items.size();
  }
  
  @Override
  public String getTitle(int paramInt)
  {
    // Action rows use their own name; dictionary rows use the name from their info, which is
    // assumed non-null.
    if (paramInt < owner.localDictStart) {
      return ((ClassDictItemInfo)owner.items.get(paramInt)).getName();
    }
    return ((ClassDictItemInfo)owner.items.get(paramInt)).getInfo().getDictName();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return owner.items.get(paramInt);
  }
  
  @Override
  public ItemHolder getImageInfo(int paramInt)
  {
    return new DictItemStyle(this);
  }
  
  @Override
  public ActionInfo getAction(int paramInt)
  {
    return new DictItemType(this, paramInt);
  }
  
  @Override
  public String getSummary(int paramInt)
  {
    // Action rows have no info, so they get no summary line.
    ClassDictItemInfo localClassDictItemInfo = (ClassDictItemInfo)owner.items.get(paramInt);
    if (localClassDictItemInfo != null)
    {
      ClassDictInfo localClassDictInfo = localClassDictItemInfo.getInfo();
      if (localClassDictInfo != null) {
        return owner.formatString(owner.context.getString(ClassDictStrings.class_dict_size), localClassDictInfo.getDictSize());
      }
    }
    return null;
  }
  
  @Override
  public boolean isEnabled(int paramInt)
  {
    return true;
  }
}
