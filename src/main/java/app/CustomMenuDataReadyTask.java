/*
 * Runnable that captures the results of a custom menu load and hands them to an OnDataLoadListener
 * later, on whichever thread runs it. All values are fixed at construction. run passes seven of
 * them to onCustomMenuDataReady unchanged and in a fixed order.
 */
package app;

import android.graphics.drawable.BitmapDrawable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;

public class CustomMenuDataReadyTask
        implements Runnable
{
    final CustomMenuData data;
    final CustomMenuData.OnDataLoadListener listener;
    final BitmapDrawable drawables[];
    final int type;

    final int offset;
    final int count;
    final BitmapDrawable icon;
    final AbsDrawable background;
    final boolean flag;

    /**
     * Arguments are positional: i goes to type, j to offset, k to count and m to flag. Swapping
     * the three ints still compiles but sends the values to the wrong parameters.
     */
    public CustomMenuDataReadyTask(CustomMenuData d,
                                   CustomMenuData.OnDataLoadListener l,
                                   BitmapDrawable bitmapdrawable[],
                                   int i,
                                   int j,
                                   int k,
                                   BitmapDrawable bitmapdrawable1,
                                   AbsDrawable absdrawable,
                                   boolean m)
    {
        data = d;
        listener = l;
        drawables = bitmapdrawable;
        type = i;
        offset = j;
        count = k;
        icon = bitmapdrawable1;
        background = absdrawable;
        flag = m;
    }

    @Override
    public void run()
    {
        // listener must be non-null, or run throws NullPointerException. The drawables array is
        // passed by reference, so any change made to it before run executes shows up in the
        // callback.
        listener.onCustomMenuDataReady(drawables,
                type,
                offset,
                count,
                icon,
                background,
                flag);
    }
}
