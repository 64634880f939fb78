/*
 * Accepts a file name when it ends with the given suffix, compared case-sensitively; the directory
 * argument plays no part.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilenameFilter2 implements FilenameFilter
{
    final SkinShareImageTask task;

    final String suffix;

    SuffixFilenameFilter2(SkinShareImageTask task, String suffix)
    {
        this.task = task;
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String filename)
    {
        return filename.endsWith(this.suffix);
    }
}
