/*
 * Runnable that defers a CustomMenuData.loadFile call, with a fixed file, force flag and listener,
 * to whatever thread runs it.
 */
package app;

import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

public class CustomMenuLoadTask implements Runnable
{
    final CustomMenuData data;
    final CustomMenuData.OnDataLoadListener listener;
    final String file;
    final boolean force;

    /**
     * Unlike the field order, the listener is the last argument here.
     */
    public CustomMenuLoadTask(CustomMenuData d, String file, boolean force, CustomMenuData.OnDataLoadListener l)
    {
        data = d;
        this.file = file;
        this.force = force;
        listener = l;
    }

    @Override
    public void run()
    {
        data.loadFile(file, force, listener);
    }
}
