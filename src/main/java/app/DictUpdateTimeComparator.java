/*
 * Orders list rows by update timestamp, newest first, and treats any row that is not a dictionary
 * as equal to every other row.
 */
package app;

import java.util.Comparator;

class DictUpdateTimeComparator
  implements Comparator
{
  final LocalDictSubView owner;
  
  DictUpdateTimeComparator(LocalDictSubView paramLocalDictSubView)
  {
    owner = paramLocalDictSubView;
  }
  
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByUpdateTime((ClassDictItemInfo)paramObject1, (ClassDictItemInfo)paramObject2);
  }
  
  public int compareByUpdateTime(ClassDictItemInfo paramClassDictItemInfo1, ClassDictItemInfo paramClassDictItemInfo2)
  {
    // A null row, or a row whose type is not 2, gives 0.
    if ((paramClassDictItemInfo1 == null) || (paramClassDictItemInfo2 == null) || (paramClassDictItemInfo1.getType() != 2) || (paramClassDictItemInfo2.getType() != 2)) {
      return 0;
    }
    // Example: timestamps 500 and 900 give 1, so the 900 row sorts ahead of the 500 row.
    if (paramClassDictItemInfo1.getTimestamp() < paramClassDictItemInfo2.getTimestamp()) {
      return 1;
    }
    if (paramClassDictItemInfo1.getTimestamp() == paramClassDictItemInfo2.getTimestamp()) {
      return 0;
    }
    return -1;
  }
}
