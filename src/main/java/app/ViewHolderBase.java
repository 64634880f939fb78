/*
 * Base holder that keeps a root view and offers a typed child lookup.
 */
package app;

import android.view.View;

public class ViewHolderBase
{

    public View rootView;

    public ViewHolderBase(View rootView)
    {
        super();
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId)
    {

        // Unchecked cast: a wrong target type throws at the caller's assignment, and a null root
        // gives null.
        return (null == rootView) ? null : (T) rootView.findViewById(resId);
    }

}
