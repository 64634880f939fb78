/*
 * Filters a picture directory listing to files that end in ".moving" or ".static" and have a base
 * name not seen before. Every rejected file is deleted from disk as a side effect of accept.
 */
package app;

import com.iflytek.common.util.io.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;
import java.util.Set;

class PictureFileFilter implements FilenameFilter
{
    /**
     * Base names accepted so far; held per instance, so each scan needs a fresh filter.
     */
    private Set<String> seenNames;
    final DoutuDataManager manager;

    PictureFileFilter(DoutuDataManager manager)
    {
        super();
        this.manager = manager;
        seenNames = new HashSet<>();
    }

    public boolean accept(File file, String name)
    {
        boolean result = true;
        if(name.endsWith((new StringBuilder()).append(".").append("moving").toString()))
        {
            String nameTmp = name.substring(0, name.lastIndexOf((new StringBuilder()).append(".").append("moving").toString()));
            // First wins: with "a.static" and "a.moving", whichever is listed first is kept and
            // the other deleted, and listing order is not fixed.
            if(!seenNames.contains(nameTmp))
                seenNames.add(nameTmp);
            else
                result = false;
        } else
        if(name.endsWith((new StringBuilder()).append(".").append("static").toString()))
        {
            String nameTmp = name.substring(0, name.lastIndexOf((new StringBuilder()).append(".").append("static").toString()));
            if(!seenNames.contains(nameTmp))
                seenNames.add(nameTmp);
            else
                result = false;
        } else
        {
            result = false;
        }
        if(!result)
        {
            // Deletion happens inside accept, so merely listing a directory with this filter
            // removes files.
            File filter = new File(file, name);
            FileUtils.deleteFile(filter);
        }
        return result;
    }
}
