/*
 * Adapts the owning view's shared items list for TwoLineItemAdapter, one row per entry across both
 * sections. Action rows are titled by their name, and dictionary rows by their dictionary name
 * with a formatted size as summary.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class DictListAdapterModel
  implements TwoLineModel
{
  final LocalDictSubView owner;
  
  DictListAdapterModel(LocalDictSubView subView)
  {
    owner = subView;
  }
  
  @Override
  public int getCount()
  {
    return owner.items.size();
  }
  
  @Override
  public String getTitle(int position)
  {
    if (position < owner.localDictStart) {
      return ((ClassDictItemInfo)owner.items.get(position)).getName();
    }
    return ((ClassDictItemInfo)owner.items.get(position)).getInfo().getDictName();
  }
  
  @Override
  public Object getItem(int position)
  {
    return owner.items.get(position);
  }
  
  @Override
  public ItemHolder getImageInfo(int position)
  {
    // Each row gets a fresh DictItemStyle, which supplies no URL or icon.
    return new DictItemStyle(this);
  }
  
  @Override
  public ActionInfo getAction(int position)
  {
    return new DictItemType(this, position);
  }
  
  @Override
  public String getSummary(int position)
  {
    // Action rows carry no info, so their summary is null.
    ClassDictItemInfo itemInfo = (ClassDictItemInfo)owner.items.get(position);
    if (itemInfo != null)
    {
      ClassDictInfo dictInfo = itemInfo.getInfo();
      if (dictInfo != null) {
        return owner.formatString(owner.context.getString(ClassDictStrings.class_dict_size), dictInfo.getDictSize());
      }
    }
    return null;
  }
  
  @Override
  public boolean isEnabled(int position)
  {
    return true;
  }
}
