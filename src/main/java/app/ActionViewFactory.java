package app;

import android.content.Context;

/**
 * Builds the action view of a list row for an action type (ActionView.TYPE_*).
 */
public final class ActionViewFactory
{
    private ActionViewFactory()
    {
    }
    
    /**
     * Every type goes to the one ActionView constructor; unknown types end up as arrows.
     */
    public static ActionView create(Context context, int type, OnItemChangedListener listener)
    {
        return new ActionView(context, type, listener);
    }
}
