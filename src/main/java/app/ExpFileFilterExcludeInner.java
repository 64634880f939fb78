/*
 * Same test as ExpFileFilter, but rejects names containing either of two fixed ids. For example,
 * "x.exp" passes, while a name holding either id or ending in ".png" fails.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

class ExpFileFilterExcludeInner implements FilenameFilter
{
    final EmojiDataImpl manager;

    ExpFileFilterExcludeInner(EmojiDataImpl manager)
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
        else
        if(name.contains("175e11a0-948c-11e3-baa8-0800200c9a66"))
            flag = false;
        return flag;
    }
}
