/*
 * Accepts file names ending in "exp", with or without a dot before it, except any name containing
 * the one fixed id checked here.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

class ExpFileFilter implements FilenameFilter
{
    final EmojiDataImpl manager;

    ExpFileFilter(EmojiDataImpl manager)
    {
        super();
        this.manager = manager;
    }

    public boolean accept(File file, String name)
    {
        boolean flag = true;
        if(!name.endsWith("exp"))
            flag = false;
        else
        if(name.contains("ae298850-5704-11e3-949a-0800200c9a66"))
            flag = false;
        return flag;
    }
}
