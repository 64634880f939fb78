/*
 * Orders File objects by name, with null entries placed first, wherever a raw Comparator is
 * accepted.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator
  implements Comparator
{
  final FileUtils fileUtils;
  
  public FileNameComparator(FileUtils paramFileUtils)
  {
    this.fileUtils = paramFileUtils;
  }
  
  public int compare(Object paramObject1, Object paramObject2)
  {
    // Elements that are not File throw ClassCastException here.
    return compareNames((File)paramObject1, (File)paramObject2);
  }
  
  // null files sort first, the rest by name
  public int compareNames(File paramFile1, File paramFile2)
  {
    if (paramFile1 == paramFile2) {
      return 0;
    }
    if (paramFile1 == null) {
      return -1;
    }
    if (paramFile2 == null) {
      return 1;
    }
    // String.compareTo is case-sensitive, so "B.txt" sorts before "a.txt".
    return paramFile1.getName().compareTo(paramFile2.getName());
  }
}
