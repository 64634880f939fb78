/*
 * Accepts file names that end with a fixed suffix.
 */
package app;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class SuffixFilenameFilter
  implements FilenameFilter
{
  final String suffix;
  
  public SuffixFilenameFilter(String suffix)
  {
    this.suffix = suffix;
  }
  
  public boolean accept(File paramFile, String paramString)
  {
    // A null or empty suffix accepts every name; the match is case-sensitive, so "a.TXT" fails for
    // ".txt".
    return (TextUtils.isEmpty(this.suffix)) || (paramString.endsWith(this.suffix));
  }
}
